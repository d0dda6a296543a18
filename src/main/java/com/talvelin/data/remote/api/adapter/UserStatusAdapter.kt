/*
 * Maps user status strings through ApiUserStatus.getByName and serializes each status through its
 * status property.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiUserStatus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UserStatusAdapter {
    @FromJson
    fun fromJson(userStatus: String): ApiUserStatus = ApiUserStatus.getByName(userStatus)

    @ToJson
    fun toJson(userStatus: ApiUserStatus): String = userStatus.status
}
