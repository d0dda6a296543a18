/*
 * Mirrors the domain card status as a presentation enum, mapping each domain constant to its
 * same-named one.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.CardStatus

/**
 * Each value string equals its constant's name.
 */
enum class PCardStatus(val value: String) {
    PENDING_ACTIVATION("PENDING_ACTIVATION"),
    ACTIVE("ACTIVE"),
    EXPIRED("EXPIRED"),
    NONE("NONE"),
    UNKNOWN("UNKNOWN")
}

/**
 * There is no else branch, so a new domain constant stops compilation until it is mapped here.
 */
fun CardStatus.toPresentation(): PCardStatus = when (this) {
    CardStatus.PENDING_ACTIVATION -> PCardStatus.PENDING_ACTIVATION
    CardStatus.ACTIVE -> PCardStatus.ACTIVE
    CardStatus.EXPIRED -> PCardStatus.EXPIRED
    CardStatus.NONE -> PCardStatus.NONE
    CardStatus.UNKNOWN -> PCardStatus.UNKNOWN
}
