package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.CancelSubscription

@Keep
data class ApiCancelSubscription(
    val immediateCancel: Boolean
) {
    /**
     * The flag passes through unchanged; nothing else is mapped.
     */
    fun toDomain() = CancelSubscription(
        immediateCancel = this.immediateCancel
    )
}
