/*
 * Maps card status strings to ApiCardStatus through getByName and writes the constant's enum name
 * back out.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiCardStatus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CardStatusAdapter {
    @FromJson
    fun fromJson(cardStatus: String): ApiCardStatus = ApiCardStatus.getByName(cardStatus)

    @ToJson
    fun toJson(cardStatus: ApiCardStatus): String = cardStatus.name
}
