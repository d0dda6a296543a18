/*
 * Lets Room store a List<String> column as JSON text and read it back, with one Moshi instance per
 * converter built with the Kotlin reflection adapter factory.
 */
package app.converter

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class StringListConverter {

    private val moshi = Moshi
        .Builder()
        .apply {
            add(KotlinJsonAdapterFactory())
        }
        .build()

    @TypeConverter
    fun toJson(value: List<String>): String {
        // The parameterized type gives Moshi the String element type, which a plain List class
        // would not carry at runtime.
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        return moshi.adapter<List<String>>(type).toJson(value)
    }

    @TypeConverter
    fun fromJsonList(value: String): List<String>? {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        return moshi.adapter<List<String>>(type).fromJson(value)
    }
}
