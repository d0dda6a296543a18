/*
 * Reads and writes ApiTheaterScreenings as a JSON object, handing each field to a Moshi adapter
 * fetched once in the constructor. fromJson keeps each decoded value in a nullable local and
 * builds the object only after the closing brace, so every key must appear with a non-null value.
 * toJson writes the four fields in a fixed order.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiTheaterScreeningsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTheaterScreenings>() {

    /**
     * Positions here are the selectName results in fromJson (0 id to 3 screenings), so reordering
     * them would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "theaterInfo", "distance", "screenings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val apiTheaterInfoAdapter: JsonAdapter<ApiTheaterInfo> =
        moshi.adapter(ApiTheaterInfo::class.java, emptySet(), "theaterInfo")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "distance")

    private val listOfApiScreeningAdapter: JsonAdapter<List<ApiScreening>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiScreening::class.java),
        emptySet(),
        "screenings",
    )

    override fun fromJson(reader: JsonReader): ApiTheaterScreenings {
        reader.beginObject()

        var id: String? = null
        var theaterInfo: ApiTheaterInfo? = null
        var distance: Double? = null
        var screenings: List<ApiScreening>? = null

        // A repeated key keeps its last value, because each branch overwrites its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, reported as -1, are skipped together with their values so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a known key fails here, before the missing-key check.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> theaterInfo = apiTheaterInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("theaterInfo", "theaterInfo", reader)

                2 -> distance = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("distance", "distance", reader)

                3 -> screenings = listOfApiScreeningAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("screenings", "screenings", reader)
            }
        }

        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty, so an object
        // without "distance" fails here.
        return ApiTheaterScreenings(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            theaterInfo = theaterInfo ?: throw Util.missingProperty("theaterInfo", "theaterInfo", reader),
            distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
            screenings = screenings ?: throw Util.missingProperty("screenings", "screenings", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTheaterScreenings?) {
        // Null input is rejected, so callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("theaterInfo")
        apiTheaterInfoAdapter.toJson(writer, value.theaterInfo)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("screenings")
        listOfApiScreeningAdapter.toJson(writer, value.screenings)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiTheaterScreenings)"
}
