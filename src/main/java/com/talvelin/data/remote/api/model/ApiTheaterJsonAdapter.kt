/*
 * Converts ApiTheater to and from JSON with Moshi: fromJson reads one object into nullable locals,
 * rejecting explicit nulls as they are read and absent fields once the object closes, and toJson
 * writes all thirteen fields in a fixed order. Both directions share four delegate adapters built
 * once from the Moshi instance in the constructor. The Options table maps each JSON name to the
 * index selectName returns, so its order and the when branches in fromJson must stay in step.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiTheaterJsonAdapter(
        moshi: Moshi
): JsonAdapter<ApiTheater>() {
    /**
     * Position in this list is the branch number in fromJson, for example "ticketType" is tenth
     * from zero and so handled by branch 10; inserting a name shifts every later index.
     */
    private val options: Options =
            JsonReader.Options.of("address", "city", "distance", "id", "lat", "lon", "name",
            "providerTheaterId", "state", "theaterChainName", "ticketType", "zip", "isGeoRestricted")

    /**
     * One String adapter serves all eight text fields, address through zip.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "address")

    /**
     * Built for the primitive double type and shared by distance, lat and lon.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "distance")

    private val apiTicketTypeAdapter =
            moshi.adapter<ApiTicketType>(ApiTicketType::class.java, emptySet(), "ticketType")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isGeoRestricted")

    /**
     * Capacity 32 is only the builder's starting size; the result is
     * GeneratedJsonAdapter(ApiTheater).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiTheater").append(')')
    }

    /**
     * Each field starts as null so that, after the loop, null means the key never appeared.
     */
    override fun fromJson(reader: JsonReader): ApiTheater {
        var address: String? = null
        var city: String? = null
        var distance: Double? = null
        var id: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var name: String? = null
        var providerTheaterId: String? = null
        var state: String? = null
        var theaterChainName: String? = null
        var ticketType: ApiTicketType? = null
        var zip: String? = null
        var isGeoRestricted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key such as "extra":{...} has both its name and its whole value
                    // consumed here, so the loop resumes at the next key and the extra data is
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull; a repeated key
                    // simply overwrites the earlier value.
                    address = stringAdapter.fromJson(reader) ?: throw unexpectedNull("address", "address",
                            reader)
                }
                1 -> {
                    city = stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city", reader)
                }
                2 -> {
                    distance = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("distance", "distance",
                            reader)
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                4 -> {
                    lat = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("lat", "lat", reader)
                }
                5 -> {
                    lon = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("lon", "lon", reader)
                }
                6 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }
                7 -> {
                    providerTheaterId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("providerTheaterId",
                            "providerTheaterId", reader)
                }
                8 -> {
                    state = stringAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
                }
                9 -> {
                    theaterChainName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("theaterChainName",
                            "theaterChainName", reader)
                }
                10 -> {
                    ticketType = apiTicketTypeAdapter.fromJson(reader) ?: throw unexpectedNull("ticketType",
                            "ticketType", reader)
                }
                11 -> {
                    zip = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zip", "zip", reader)
                }
                12 -> {
                    isGeoRestricted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isGeoRestricted",
                            "isGeoRestricted", reader)
                }
            }
        }
        // The object must close before the required-field checks run, so a missing field is
        // reported only after the whole object has been consumed.
        reader.endObject()
        // Checks run in argument order, so if both id and zip are absent the error names id first.
        return ApiTheater(
                address = address ?: throw missingProperty("address", "address", reader),
                city = city ?: throw missingProperty("city", "city", reader),
                distance = distance ?: throw missingProperty("distance", "distance", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                lat = lat ?: throw missingProperty("lat", "lat", reader),
                lon = lon ?: throw missingProperty("lon", "lon", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                providerTheaterId = providerTheaterId ?: throw missingProperty("providerTheaterId",
                    "providerTheaterId", reader),
                state = state ?: throw missingProperty("state", "state", reader),
                theaterChainName = theaterChainName ?: throw missingProperty("theaterChainName",
                        "theaterChainName", reader),
                ticketType = ticketType ?: throw missingProperty("ticketType", "ticketType", reader),
                zip = zip ?: throw missingProperty("zip", "zip", reader),
                isGeoRestricted = isGeoRestricted ?: throw missingProperty("isGeoRestricted",
                        "isGeoRestricted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTheater?) {
        // This adapter refuses null itself; callers that need nullable output must wrap it with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, with every field always
        // present, so fromJson can read this output back.
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("providerTheaterId")
        stringAdapter.toJson(writer, value.providerTheaterId)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("theaterChainName")
        stringAdapter.toJson(writer, value.theaterChainName)
        writer.name("ticketType")
        apiTicketTypeAdapter.toJson(writer, value.ticketType)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.name("isGeoRestricted")
        booleanAdapter.toJson(writer, value.isGeoRestricted)
        writer.endObject()
    }
}
