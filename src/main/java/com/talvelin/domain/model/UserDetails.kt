/*
 * Immutable value carrying only a user id, so equality compares that id alone.
 */
package com.talvelin.domain.model

data class UserDetails(val id: String)
