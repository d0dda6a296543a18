/*
 * Promotion pricing and message details, where every field may be null.
 */
package com.talvelin.domain.model

import java.util.Date

data class Promotion(
    val promoCode: String?,
    val endDate: Date?,
    val duration: Int?,
    val discount: Int?,
    val price: Double?,
    val headerMessage: String?,
    val bodyMessage: String?
)
