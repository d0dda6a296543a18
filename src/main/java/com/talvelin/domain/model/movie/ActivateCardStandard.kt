/*
 * Holds one message string; as a data class it compares by value.
 */
package com.talvelin.domain.model.movie

data class ActivateCardStandard(
    val message: String
)
