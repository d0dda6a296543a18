/*
 * Request body carrying a single last4 string used for card activation.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class ActivateCardRequest(
    val last4: String,
)
