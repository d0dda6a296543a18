/*
 * Immutable postal address value whose five parts are all required and non-null.
 */
package com.talvelin.domain.model

data class UserAddress(
    val addressOne: String,
    val addressTwo: String,
    val city: String,
    val state: String,
    val postalCode: String
)
