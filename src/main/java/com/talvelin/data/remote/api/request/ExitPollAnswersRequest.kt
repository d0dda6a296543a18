/*
 * Groups a question id, a version number and answers; @Keep stops code shrinking from renaming
 * them.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class ExitPollAnswersRequest(
    val questionId: String,
    val version: Int,
    val answers: List<Answer>
)
