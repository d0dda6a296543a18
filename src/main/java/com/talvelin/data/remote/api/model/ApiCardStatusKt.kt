/*
 * Converts an ApiCardStatus to the same-named CardStatus. UNKNOWN reaches the else branch and also
 * maps to CardStatus.UNKNOWN.
 */
@file:JvmName("ApiCardStatusKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.CardStatus

@Keep
fun ApiCardStatus.toDomain() = when (this) {
    ApiCardStatus.PENDING_ACTIVATION -> CardStatus.PENDING_ACTIVATION
    ApiCardStatus.ACTIVE -> CardStatus.ACTIVE
    ApiCardStatus.EXPIRED -> CardStatus.EXPIRED
    ApiCardStatus.NONE -> CardStatus.NONE
    else -> CardStatus.UNKNOWN
}
