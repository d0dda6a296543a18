/*
 * Reads and writes ApiMovieDetails as a JSON object with id, isApproved, movieInfo and screenings
 * keys. fromJson walks the object once, stores each recognised key in a local, skips the others,
 * and builds the value after endObject. id and movieInfo are required: a JSON null for either
 * throws at once, and an absent key throws after the object is read. isApproved and screenings use
 * nullable adapters, so null or absence leaves them null. toJson writes the four keys in the same
 * order.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiMovieDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMovieDetails>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "isApproved", "movieInfo", "screenings")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests the boxed Boolean, whose Moshi adapter accepts JSON null, unlike the
     * adapter for the primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isApproved")

    private val apiMovieInfoAdapter: JsonAdapter<ApiMovieInfo> =
        moshi.adapter(ApiMovieInfo::class.java, emptySet(), "movieInfo")

    private val nullableListOfApiScreeningAdapter: JsonAdapter<List<ApiScreening>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ApiScreening::class.java),
            emptySet(),
            "screenings"
        )

    /**
     * 37 is 21 prefix characters, 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiMovieDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiMovieDetails {
        var id: String? = null
        var isApproved: Boolean? = null
        var movieInfo: ApiMovieInfo? = null
        var screenings: List<ApiScreening>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // There is no null check here, so a JSON null for isApproved is stored as null,
                // the same as leaving the key out.
                1 -> isApproved = nullableBooleanAdapter.fromJson(reader)
                2 -> movieInfo = apiMovieInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("movieInfo", "movieInfo", reader)
                3 -> screenings = nullableListOfApiScreeningAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiMovieDetails(
            id ?: throw Util.missingProperty("id", "id", reader),
            isApproved,
            movieInfo ?: throw Util.missingProperty("movieInfo", "movieInfo", reader),
            screenings
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMovieDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isApproved")
        // A null isApproved or screenings is written as a JSON null; whether the pair appears in
        // the output depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.isApproved)
        writer.name("movieInfo")
        apiMovieInfoAdapter.toJson(writer, value_.movieInfo)
        writer.name("screenings")
        nullableListOfApiScreeningAdapter.toJson(writer, value_.screenings)
        writer.endObject()
    }
}
