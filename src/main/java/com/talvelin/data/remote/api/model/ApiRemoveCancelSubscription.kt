package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.RemoveCancelSubscription

@Keep
data class ApiRemoveCancelSubscription(val message: String) {
    fun toDomain(): RemoveCancelSubscription {
        return RemoveCancelSubscription(message)
    }
}
