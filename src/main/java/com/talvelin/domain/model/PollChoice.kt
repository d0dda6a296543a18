/*
 * One poll option, identified by id, with its text and an integer version.
 */
package com.talvelin.domain.model

data class PollChoice(
    val id: String,
    val version: Int,
    val text: String
)
