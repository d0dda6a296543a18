/*
 * Reads and writes a JSON object with the string fields fullPath and displayName as a
 * KusMllSelection. fromJson records which keys appeared in a bit mask, then chooses between the
 * plain constructor and a defaults constructor found by reflection. That reflective lookup is
 * cached in a shared field. toJson writes both keys on every call.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusMllSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<KusMllSelection>() {

    private val options = JsonReader.Options.of("fullPath", "displayName")

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "fullPath")

    @Volatile
    private var constructorRef: Constructor<KusMllSelection>? = null

    override fun fromJson(reader: JsonReader): KusMllSelection {
        var fullPath: String? = null
        var displayName: String? = null
        reader.beginObject()
        // All bits start set. Bit 0 is cleared when fullPath is read, and bit 1 when displayName
        // is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of being stored. A repeated key
                    // overwrites the earlier value.
                    fullPath =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fullPath", "fullPath", reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    displayName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "displayName", "displayName", reader
                        )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared: -1 with bits 0 and 1 removed gives 0xfffffffc. Both values are then
        // non-null, so the casts hold.
        if (mask == 0xfffffffc.toInt()) {
            return KusMllSelection(fullPath as String, displayName as String)
        } else {
            val localConstructor: Constructor<KusMllSelection>? = constructorRef
            // Reached when a key is absent. For example, only fullPath gives mask 0xfffffffe. The
            // constructor taking the mask and a marker is then called with displayName null, and
            // Kotlin fills in the parameters whose bits are still set.
            val constructor = localConstructor ?: KusMllSelection::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            return constructor.newInstance(fullPath, displayName, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: KusMllSelection?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("fullPath")
        stringAdapter.toJson(writer, value_.fullPath)

        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(KusMllSelection)").toString()
    }
}
