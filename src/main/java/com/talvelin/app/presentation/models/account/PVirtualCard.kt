/*
 * Holds a virtual card's number, expiry and CVV, and formats the number into groups of four and
 * the expiry into a month/year string.
 */
package com.talvelin.app.presentation.models.account

import android.util.Log

data class PVirtualCard(
    val cardNumber: String,
    val expiredAt: String,
    val cvv: String,
) {
    fun formatCreditCardNumber(): String {
        val result = StringBuilder()
        for (i in cardNumber.indices) {
            // Spaces go before indices 4, 8 and 12, so "1234567812345678" becomes "1234 5678 1234
            // 5678".
            if (i > 0 && i % 4 == 0) {
                result.append(" ")
            }
            result.append(cardNumber[i])
        }
        return result.toString()
    }

    fun formatDate(): String {
        return try {
            // Characters 4–5 become the month and 2–3 the year; a shorter expiry throws and yields
            // "--/--".
            val month = expiredAt.substring(4, 6)
            val year = expiredAt.substring(2, 4)
            "$month/$year"
        } catch (e: Throwable) {
            Log.e("PVirtualCard", "formatDate: ", e)
            "--/--"
        }
    }

    companion object {
        private const val TAG = "PVirtualCard"
    }

}
