/*
 * Describes a versioned poll question, its PollChoice list, and a maxSelections count.
 */
package com.talvelin.domain.model

data class ExitPollOptionsResponse (
    val questionId: String,
    val question: String,
    val version: Int,
    val choices: List<PollChoice>,
    val maxSelections: Int,
)
