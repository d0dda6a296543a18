/*
 * Maps a domain UpdateUser to the account update request.
 */
@file:JvmName("UpdateUserAccountRequestKt")

package com.talvelin.data.remote.api.request

import com.talvelin.domain.model.UpdateUser

/**
 * Arguments are positional, so their order must match the constructor's.
 */
internal fun UpdateUser.toData() = UpdateUserAccountRequest(
	this.dateOfBirth,
	this.gender,
	this.genderSelfIdentify,
	this.email,
	this.firstName,
	this.lastName,
)
