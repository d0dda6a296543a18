package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.CardCVV
import com.talvelin.domain.model.CardNumber

@Keep
fun ApiCardCVV.toDomain() = CardCVV(
    cvv = cvv,
    cvc = cvc,
)

/**
 * Card number and expiry date are copied to the domain model unchanged.
 */
@Keep
fun ApiCardNumber.toDomain() = CardNumber(
    cardNumber = cardNumber,
    expDate = expDate,
)
