/*
 * Reads and writes KusReadReceipt as a JSON object with a string eventType. A one-bit mask chooses
 * between the direct constructor and a cached reflective defaults constructor. As a result, an
 * absent key yields the class's "read" default.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusReadReceiptJsonAdapter(moshi: Moshi) : JsonAdapter<KusReadReceipt>() {

    private val options = JsonReader.Options.of("eventType")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "eventType")

    @Volatile
    private var constructorRef: Constructor<KusReadReceipt>? = null

    override fun fromJson(reader: JsonReader): KusReadReceipt {
        // Stays null when the key is absent. That null reaches the defaults constructor, where the
        // set mask bit leaves it unused.
        var eventType: String? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws, so a JSON null never turns into the default "read".
                    eventType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "eventType", "eventType", reader
                        ) // kotlin.String
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            // The cast holds because bit 0 is cleared only after a non-null string was stored.
            @Suppress("UNCHECKED_CAST") return KusReadReceipt(eventType as String)
        } else {
            val localConstructor: Constructor<KusReadReceipt>? = constructorRef
            @Suppress("UNCHECKED_CAST") val constructor = localConstructor ?: KusReadReceipt::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Example: {"other":1} skips the unknown key and mask stays -1, so the result has
            // eventType "read".
            return constructor.newInstance(eventType, mask, null)
        }
    }

    /**
     * Always writes eventType, even when it equals the default.
     */
    override fun toJson(writer: JsonWriter, value_: KusReadReceipt?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("eventType")
        stringAdapter.toJson(writer, value_.eventType)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(KusReadReceipt)").toString()
    }
}
