/*
 * Groups a list of Answer items under a question id and its version number.
 */
package com.talvelin.domain.model

data class ExitPollAnswers(
    val questionId: String,
    val version: Int,
    val answers: List<Answer>
)
