/*
 * Maps a domain UserAddress to the address update request.
 */
@file:JvmName("UpdateUserAddressRequestKt")

package com.talvelin.data.remote.api.request

import androidx.annotation.Keep
import com.talvelin.domain.model.UserAddress

/**
 * addressOne and addressTwo fill street and street2, and the arguments are positional.
 */
@Keep
internal fun UserAddress.toData() = UpdateUserAddressRequest(
	this.addressOne,
	this.addressTwo,
	this.city,
	this.state,
	this.postalCode,
)
