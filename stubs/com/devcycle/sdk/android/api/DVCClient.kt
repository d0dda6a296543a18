// Stand-in for the feature-flag SDK's client (not served): with no server it answers every variable
// with the caller's default, or with the value a test serves for its key, never updates, and
// records nothing.
package com.devcycle.sdk.android.api

import com.devcycle.sdk.android.model.DVCUser
import com.devcycle.sdk.android.model.Variable

class DVCClient {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> variable(key: String, defaultValue: T): Variable<T> =
        Variable(key, served[key] as? T ?: defaultValue)

    fun identifyUser(user: DVCUser) {}

    companion object {
        /** The values the flag server would serve, by key; only a test's own call sets one. */
        val served = mutableMapOf<String, Any>()
    }
}
