// Stand-in for the feature-flag SDK's client (not served): with no server it answers each variable
// with the value its data file (flags.json beside this file) gives for the key, else the caller's
// default, or with the value a test serves for its key; it never updates and records nothing.
package com.devcycle.sdk.android.api

import com.devcycle.sdk.android.model.DVCUser
import com.devcycle.sdk.android.model.Variable
import com.squareup.moshi.Moshi
import java.io.File

class DVCClient {

    fun <T : Any> variable(key: String, defaultValue: T): Variable<T> =
        Variable(key, typed(served[key] ?: file[key], defaultValue) ?: defaultValue)

    fun identifyUser(user: DVCUser) {}

    // JSON numbers are read as Double: a value takes the type of its default (an Int default gets an
    // Int); a value of another kind is not this variable's, and the default stands.
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> typed(value: Any?, defaultValue: T): T? = when {
        value is Number && defaultValue is Int -> value.toInt() as T
        value is Number && defaultValue is Long -> value.toLong() as T
        value is Number && defaultValue is Double -> value.toDouble() as T
        defaultValue::class.isInstance(value) -> value as T
        else -> null
    }

    companion object {
        /** The values a test serves, by key; they come before the data file's. */
        val served = mutableMapOf<String, Any>()

        /** The data file's values, by key (read once; none when the file is missing). */
        private val file: Map<String, Any?> by lazy {
            File("stubs/com/devcycle/sdk/android/api/flags.json").takeIf { it.exists() }
                ?.let { Moshi.Builder().build().adapter(Map::class.java).fromJson(it.readText()) }
                ?.entries?.associate { it.key.toString() to it.value }.orEmpty()
        }
    }
}
