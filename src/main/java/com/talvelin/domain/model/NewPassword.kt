/*
 * Single-field value class holding one message string.
 */
package com.talvelin.domain.model

data class NewPassword(val message: String)
