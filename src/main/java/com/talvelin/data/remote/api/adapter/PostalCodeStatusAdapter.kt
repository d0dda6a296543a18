/*
 * Converts postal code status strings to ApiPostalCodeStatus through getByName, and writes the
 * enum constant's name on output.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiPostalCodeStatus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PostalCodeStatusAdapter {
    @FromJson
    fun fromJson(status: String): ApiPostalCodeStatus = ApiPostalCodeStatus.getByName(status)

    @ToJson
    fun toJson(postalCode: ApiPostalCodeStatus): String = postalCode.name
}
