/*
 * Reads and writes ApiGooglePlacesResult, whose only field is the results array, through the
 * adapter Moshi returns for List<ApiGoogleMapResult>. That adapter hands each entry to the element
 * adapter. A results key that is null or absent fails with an exception, and any other key is
 * skipped.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiGooglePlacesResultJsonAdapter(moshi: Moshi) : JsonAdapter<ApiGooglePlacesResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * The parameterized type is built at runtime because List<ApiGoogleMapResult> cannot be
     * written as a plain class literal under type erasure.
     */
    private val listOfApiGoogleMapResultAdapter: JsonAdapter<List<ApiGoogleMapResult>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ApiGoogleMapResult::class.java),
            emptySet(),
            "results"
        )

    /**
     * 43 is 21 prefix characters, plus 21 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiGooglePlacesResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiGooglePlacesResult {
        var results: List<ApiGoogleMapResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> results = listOfApiGoogleMapResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiGooglePlacesResult(
            results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiGooglePlacesResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfApiGoogleMapResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
