/*
 * Reads code formats through getByName, whose result may be null, and writes each format's status
 * property back.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiCodeFormat

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CodeFormatAdapter {

    @FromJson
    fun fromJson(value: String): ApiCodeFormat? = ApiCodeFormat.getByName(value)

    @ToJson
    fun toJson(value: ApiCodeFormat): String = value.status
}
