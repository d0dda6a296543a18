/*
 * Translates each domain reservation status into the presentation status of the same name, one to
 * one.
 */
@file:JvmName("PReservationStatusKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.ReservationStatus

/**
 * With no else branch, a new domain status leaves this when incomplete, so each added status needs
 * a case here.
 */
fun ReservationStatus.toPresentation(): PReservationStatus = when (this) {
    ReservationStatus.REDEEMED -> PReservationStatus.REDEEMED
    ReservationStatus.PENDING -> PReservationStatus.PENDING
    ReservationStatus.CANCELED -> PReservationStatus.CANCELED
    ReservationStatus.UNKNOWN -> PReservationStatus.UNKNOWN
    ReservationStatus.EXPIRED -> PReservationStatus.EXPIRED
}
