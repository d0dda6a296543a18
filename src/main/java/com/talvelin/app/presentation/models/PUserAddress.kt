package com.talvelin.app.presentation.models

import com.talvelin.domain.model.UserAddress
import account.AccountEvent

data class PUserAddress(
    val addressOne: String,
    val addressTwo: String,
    val city: String,
    val state: String,
    val postalCode: String
)

fun UserAddress.toPresentation(): PUserAddress {
    /**
     * Only state is normalised here; the other fields pass through unchanged.
     */
    return PUserAddress(
        addressOne = addressOne,
        addressTwo = addressTwo,
        city = city,
        state = state.validate(),
        postalCode = postalCode,
    )
}

/**
 * Falls back to UNKNOWN when the state is not one of the known state codes.
 */
private inline fun String.validate(): String {
    // Exact, case-sensitive match against each AccountEvent's toString(), so a lowercase code also
    // falls back.
    return if (!AccountEvent.values().map { it.toString() }.contains(this)) {
        AccountEvent.UNKNOWN.toString()
    } else {
        this
    }
}
