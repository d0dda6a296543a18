/*
 * Maps a VirtualCardInfo to PVirtualCard, copying number, expiry and CVV unchanged.
 */
@file:JvmName("PVirtualCardKt")

package com.talvelin.app.presentation.models.account

import com.talvelin.domain.model.user.VirtualCardInfo

fun VirtualCardInfo.toPresentation(): PVirtualCard = PVirtualCard(
    cardNumber = this.cardNumber,
    expiredAt = this.expiredAt,
    cvv = this.cvv
)
