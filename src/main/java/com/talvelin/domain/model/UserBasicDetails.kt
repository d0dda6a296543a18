/*
 * Pairs a user's id, email and name with an auth token; isBiometricEnabled defaults to null.
 */
package com.talvelin.domain.model

data class UserBasicDetails(
    val id: String,
    val email: String,
    val authToken: String,
    val name: String,
    val isBiometricEnabled: Boolean? = null
)
