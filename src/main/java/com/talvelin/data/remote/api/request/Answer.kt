/*
 * Request body sending an answer string together with an integer version.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class Answer(
    val answer: String,
    val version: Int
)
