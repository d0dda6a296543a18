/*
 * A Moshi adapter that reads and writes ApiError by hand, matching the four JSON keys through a
 * prebuilt Options table and handing each value to a typed adapter. fromJson walks one object,
 * leaves any key it never sees as null and skips unknown keys, so {"statusCode":400,"extra":1}
 * yields ApiError(400, null, null, null).
 */
package com.talvelin.common.failure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    /**
     * Order matters: selectName returns an index into this list, which the when branches in
     * fromJson map to fields 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message", "errorMsg", "errors")

    private val statusCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")
    /**
     * This adapter is shared by message and errorMsg, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val errorsAdapter: JsonAdapter<List<ApiErrorType>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiErrorType::class.java), emptySet(), "errors")

    override fun fromJson(reader: JsonReader): ApiError? {
        reader.beginObject()

        var statusCode: Int? = null
        var message: String? = null
        var errorMsg: String? = null
        var errors: List<ApiErrorType>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> statusCode = statusCodeAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> errorMsg = stringAdapter.fromJson(reader)
                3 -> errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names and their values, nested ones included, are consumed so the
                    // loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ApiError(statusCode, message, errorMsg, errors)
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four names are written in a fixed order; a null ApiError is rejected above rather
        // than written.
        writer.beginObject()
        writer.name("statusCode")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("errorMsg")
        stringAdapter.toJson(writer, value.errorMsg)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiError)"
}
