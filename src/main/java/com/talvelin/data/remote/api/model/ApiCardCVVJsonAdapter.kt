/*
 * Reads and writes ApiCardCVV as a JSON object keyed CVC and CVV, through one shared String
 * adapter. fromJson gathers each key into a nullable local and builds the object only after
 * endObject, and toJson emits both keys in fixed order.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiCardCVVJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCardCVV>() {

    /**
     * selectName returns 0 for CVC and 1 for CVV, the indexes the when below branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CVC", "CVV")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "cvc")

    override fun fromJson(reader: JsonReader): ApiCardCVV {
        var localCvc: String? = null
        var localCvv: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> localCvc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cvc", "CVC", reader)
                1 -> localCvv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cvv", "CVV", reader)
                -1 -> {
                    // Unknown keys such as "Brand" are dropped, and skipping both the name and its
                    // value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared fails here, whereas an explicit JSON null already threw inside
        // the loop.
        val unwrappedCvc = localCvc ?: throw Util.missingProperty("cvc", "CVC", reader)
        val unwrappedCvv = localCvv ?: throw Util.missingProperty("cvv", "CVV", reader)
        return ApiCardCVV(
            unwrappedCvc,
            unwrappedCvv
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiCardCVV?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CVC")
        stringAdapter.toJson(writer, value.cvc)
        writer.name("CVV")
        stringAdapter.toJson(writer, value.cvv)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ApiCardCVV)"
}
