/*
 * Reads and writes ApiCardNumber as a JSON object keyed CardNumber and ExpDate, both through one
 * String adapter. fromJson stores each key in a nullable local and checks for missing keys only
 * after endObject. toJson writes CardNumber first, then ExpDate.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiCardNumberJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCardNumber>() {

    /**
     * Index order here fixes the when branches: 0 is CardNumber and 1 is ExpDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CardNumber", "ExpDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "cardNumber")

    override fun fromJson(reader: JsonReader): ApiCardNumber {
        var localCardNumber: String? = null
        var localExpDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated CardNumber key overwrites the earlier value, and a JSON null throws
                // at once.
                0 -> localCardNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cardNumber", "CardNumber", reader)
                1 -> localExpDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expDate", "ExpDate", reader)
                -1 -> {
                    // Other keys, e.g. "Cvv", are skipped together with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val unwrappedCardNumber = localCardNumber ?: throw Util.missingProperty("cardNumber", "CardNumber", reader)
        val unwrappedExpDate = localExpDate ?: throw Util.missingProperty("expDate", "ExpDate", reader)
        return ApiCardNumber(
            unwrappedCardNumber,
            unwrappedExpDate
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiCardNumber?) {
        // Null input throws instead of writing JSON null, so wrap this adapter with nullSafe()
        // where nulls must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CardNumber")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("ExpDate")
        stringAdapter.toJson(writer, value.expDate)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ApiCardNumber)"
}
