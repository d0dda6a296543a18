/*
 * Converts reservation status strings to ApiReservationStatus through getByName and serializes
 * each value as its enum constant name.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiReservationStatus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReservationStatusAdapter {
    @FromJson
    fun fromJson(status: String): ApiReservationStatus = ApiReservationStatus.getByName(status)

    @ToJson
    fun toJson(status: ApiReservationStatus): String = status.name
}
