/*
 * Moshi adapter that converts KusHoliday to and from JSON. fromJson matches each key to an index
 * in options and skips unknown keys. It rejects explicit nulls and records in mask0 which of the
 * two defaulted date parameters were present. If both were present it calls the constructor
 * directly. Otherwise it uses Kotlin's synthetic defaults constructor through reflection, looked
 * up once and cached in constructorRef. toJson always writes all four fields.
 */
package com.dranebex.core.models

import com.dranebex.core.adapters.moshi.KusDate
import com.dranebex.core.models.KusSchedule.KusHoliday
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class KusSchedule_KusHolidayJsonAdapter(moshi: Moshi) : JsonAdapter<KusSchedule.KusHoliday>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "startDate", "endDate", "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val longAtKusDateAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, setOf(KusDate()), "startDate")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * Volatile makes a constructor cached by one thread visible to others; if two threads race,
     * both only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KusHoliday>? = null

    override fun fromJson(reader: JsonReader): KusHoliday {
        // Bit flags for the parameters with defaults; a cleared bit means the value was read.
        var mask0 = -1
        reader.beginObject()
        var name: String? = null
        var startDate: Long = 0
        var endDate: Long = 0
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so that the reader
                    // stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here. A key that is absent is caught later by
                // missingProperty.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    startDate = longAtKusDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                    // Clearing bit 1 (0xfffffffd) records that startDate, the second constructor
                    // parameter, was read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    endDate = longAtKusDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                    // Clearing bit 2 (0xfffffffb) records the same for endDate, the third
                    // parameter.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both dates were read. If only
        // startDate came in, mask0 stays 0xfffffffb, and the set bit 2 makes the reflective call
        // use the default 0 for endDate.
        return if (mask0 == (0xfffffff9.toInt())) {
            // All parameters with defaults are set, invoke the constructor directly
            KusHoliday(name ?: throw Util.missingProperty("name", "name", reader), startDate, endDate, enabled ?:
            throw Util.missingProperty("enabled", "enabled", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            val localConstructor: Constructor<KusHoliday> = this.constructorRef ?:
            KusHoliday::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Even on this path, name and enabled are still required, and mask0 tells the
            // constructor which parameters take their defaults.
            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                startDate,
                endDate,
                enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: KusHoliday?) {
        // The adapter does not accept null, so nullable use needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("startDate")
        longAtKusDateAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        longAtKusDateAdapter.toJson(writer, value_.endDate)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(").append("KusSchedule.KusHoliday").append(')') }
    }

}
