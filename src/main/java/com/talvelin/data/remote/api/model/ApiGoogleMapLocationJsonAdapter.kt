/*
 * Reads and writes ApiGoogleMapLocation with Moshi, using one Double adapter for both coordinates.
 * fromJson fills lat and lng in any order and skips other names, then requires both; toJson always
 * writes lat before lng.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiGoogleMapLocationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiGoogleMapLocation>() {
    /**
     * selectName returns 0 for lat, 1 for lng and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    /**
     * Shared by both coordinates, since each is a non-null Double.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.java, emptySet(), "lat")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ApiGoogleMapLocation)") }

    override fun fromJson(reader: JsonReader): ApiGoogleMapLocation {
        // Nullable locals tell an absent key from a present one, so 0.0 still counts as a valid
        // coordinate.
        var lat: Double? = null
        var lng: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either key throws immediately; for example, {"lat":null} fails
                // here before the missing lng check is reached.
                0 -> lat = doubleAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("lng", "lng", reader)
            }
        }
        reader.endObject()
        return ApiGoogleMapLocation(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiGoogleMapLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }
}
