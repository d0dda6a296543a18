/*
 * Converts between a JSON object with six PascalCase keys and ApiAkimboResponse<T>, where the
 * payload type T is supplied at construction. fromJson walks the object once, maps each key to an
 * index through the shared Options table and hands each value to an adapter for its type. It
 * builds the response only when all six keys were present and non-null, and otherwise throws
 * Moshi's JsonDataException. toJson writes all six keys back in a fixed order, and the three
 * string properties share one adapter.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiAkimboResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ApiAkimboResponse<T>>() {
    init {
        // Exactly one type argument is accepted, because dataAdapter reads only types[0]. An empty
        // or longer array fails here with IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns the position of the matched key in this list, and the when branches below
     * depend on that order. Matching is exact, so a key such as "success" in lower case counts as
     * unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Success",
        "ErrorCode",
        "ErrorMessage",
        "VendorErrorCode",
        "VendorErrorMessage",
        "Data"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "errorCode")

    /**
     * Used for ErrorMessage, VendorErrorCode and VendorErrorMessage alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Resolved from the single type argument. It is typed nullable so a JSON null for Data arrives
     * as null and can be rejected below.
     */
    private val dataAdapter: JsonAdapter<T?> =
        moshi.adapter(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): ApiAkimboResponse<T> {
        reader.beginObject()

        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared. A repeated key overwrites the earlier value.
        var success: Boolean? = null
        var errorCode: Long? = null
        var errorMessage: String? = null
        var vendorErrorCode: String? = null
        var vendorErrorMessage: String? = null
        var data: T? = null

        while (reader.hasNext()) {
            // Unknown names yield -1. Known names yield 0 to 5 in the order of options.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once, rather than being treated like an
                    // absent key.
                    success =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "Success", reader)
                }

                1 -> {
                    errorCode =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "ErrorCode", reader)
                }

                2 -> {
                    errorMessage =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errorMessage",
                            "ErrorMessage",
                            reader
                        )
                }

                3 -> {
                    vendorErrorCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vendorErrorCode",
                            "VendorErrorCode",
                            reader
                        )
                }

                4 -> {
                    vendorErrorMessage =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vendorErrorMessage",
                            "VendorErrorMessage",
                            reader
                        )
                }

                5 -> {
                    // The payload may not be JSON null, so a successfully parsed response never
                    // holds a null data.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "Data", reader)
                }

                -1 -> {
                    // Both the name and its value must be consumed to keep the reader positioned
                    // on the next key, so unknown keys are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All six properties are required. For example, an object without VendorErrorMessage fails
        // here through missingProperty, even if Success is true.
        return ApiAkimboResponse(
            success = success ?: throw Util.missingProperty("success", "Success", reader),
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "ErrorCode", reader),
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "ErrorMessage", reader),
            vendorErrorCode = vendorErrorCode ?: throw Util.missingProperty("vendorErrorCode", "VendorErrorCode", reader),
            vendorErrorMessage = vendorErrorMessage ?: throw Util.missingProperty("vendorErrorMessage", "VendorErrorMessage", reader),
            data = data ?: throw Util.missingProperty("data_", "Data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAkimboResponse<T>?) {
        // A null value cannot be written directly. Callers needing that must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("ErrorCode")
        longAdapter.toJson(writer, value_.errorCode)
        writer.name("ErrorMessage")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.name("VendorErrorCode")
        stringAdapter.toJson(writer, value_.vendorErrorCode)
        writer.name("VendorErrorMessage")
        stringAdapter.toJson(writer, value_.vendorErrorMessage)
        writer.name("Data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The argument only presizes the builder. The result is
     * "GeneratedJsonAdapter(ApiAkimboResponse)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("ApiAkimboResponse")
        append(')')
    }
}
