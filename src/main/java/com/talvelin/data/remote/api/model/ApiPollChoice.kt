package com.talvelin.data.remote.api.model

import com.talvelin.domain.model.PollChoice

/**
 * Carries one poll choice as received from the API, with its id, version and text.
 */
data class ApiPollChoice(
    val id: String,
    val version: Int,
    val text: String
) {
    /**
     * Copies all three fields one to one into the domain PollChoice.
     */
    fun toDomain() = PollChoice(
        id = id,
        version = version,
        text = text
    )
}
