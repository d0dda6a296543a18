/*
 * Groups card number, expiry and CVV as strings with value equality.
 */
package com.talvelin.domain.model.user

data class VirtualCardInfo(
    val cardNumber: String,
    val expiredAt: String,
    val cvv: String
)
