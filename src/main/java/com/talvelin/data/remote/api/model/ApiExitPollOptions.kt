package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ExitPollOptionsResponse

@Keep
data class ApiExitPollOptions(
    val id: String,
    val text: String,
    val version: Int,
    val choices: List<ApiPollChoice>,
    val maxSelections: Int
) {
    /**
     * Choices keep their original order, and an empty list stays empty.
     */
    @Keep
    fun toDomain() = ExitPollOptionsResponse(
        questionId = id,
        question = text,
        version = version,
        choices = choices.map { apiPollChoice -> apiPollChoice.toDomain() },
        maxSelections = maxSelections
    )
}
