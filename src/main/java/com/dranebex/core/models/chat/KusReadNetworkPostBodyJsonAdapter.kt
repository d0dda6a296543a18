/*
 * Reads and writes KusReadNetworkPostBody as a JSON object with a boolean read. A bit mask records
 * whether read was present. If it was, the plain constructor runs. Otherwise a defaults
 * constructor is found by reflection, cached and called, so the class's true default applies.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusReadNetworkPostBodyJsonAdapter(moshi: Moshi) : JsonAdapter<KusReadNetworkPostBody>() {

    private val options = JsonReader.Options.of("read")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "read")

    @Volatile
    private var constructorRef: Constructor<KusReadNetworkPostBody>? = null

    override fun fromJson(reader: JsonReader): KusReadNetworkPostBody {
        // Placeholder only. When the key is absent, this false is passed but ignored because its
        // mask bit is still set.
        var read = false
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for read throws instead of falling back to the default.
                    read =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "read", "read", reader
                        ) // kotlin.Boolean
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"read":false} clears bit 0, giving 0xfffffffe, so false is passed straight to
        // the constructor.
        if (mask == 0xfffffffe.toInt()) {
            return KusReadNetworkPostBody(read)
        } else {
            val localConstructor: Constructor<KusReadNetworkPostBody>? = constructorRef
            val constructor = localConstructor ?: KusReadNetworkPostBody::class.java.getDeclaredConstructor(
                Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Example: {} leaves mask at -1, so the defaults constructor gets (false, -1, null)
            // and read becomes true.
            return constructor.newInstance(read, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, kusReadNetworkPostBody: KusReadNetworkPostBody?) {
        if (kusReadNetworkPostBody == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("read")
        booleanAdapter.toJson(writer, kusReadNetworkPostBody.read)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(44).append("GeneratedJsonAdapter(KusReadNetworkPostBody)").toString()
    }
}
