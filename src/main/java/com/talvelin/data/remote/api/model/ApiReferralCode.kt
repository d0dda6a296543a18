package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.DReferralCode

@Keep
data class ApiReferralCode(
    val referralCode: String,
) {
    fun toDomain(): DReferralCode {
        return DReferralCode(referralCode)
    }
}
