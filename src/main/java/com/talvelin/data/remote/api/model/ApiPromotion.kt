/*
 * Holds a promotion whose fields may all be null and maps it to the domain Promotion, copying
 * every field unchanged except price.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.Promotion
import java.util.Date

@Keep
data class ApiPromotion(
    val promoCode: String?,
    val endDate: Date?,
    val duration: Int?,
    val discount: Int?,
    val price: Double?,
    val headerMessage: String?,
    val bodyMessage: String?
) {
    /**
     * Price is divided by 100 and stays null when absent, so 1250.0 becomes 12.5.
     */
    fun toDomain() = Promotion(
        promoCode = promoCode,
        endDate = endDate,
        duration = duration,
        discount = discount,
        price = price?.div(100),
        headerMessage = headerMessage,
        bodyMessage = bodyMessage
    )
}
