/*
 * Holds a session id with its jwt; equality compares both fields.
 */
package com.talvelin.domain.model

data class DranebexSession(
    val id: String,
    val jwt: String
)
