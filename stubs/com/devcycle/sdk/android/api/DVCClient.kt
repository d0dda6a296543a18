// Stand-in for the feature-flag SDK's client (not served): with no server it answers every variable
// with the caller's default, never updates, and records nothing.
package com.devcycle.sdk.android.api

import com.devcycle.sdk.android.model.DVCUser
import com.devcycle.sdk.android.model.Variable

class DVCClient {

    fun <T : Any> variable(key: String, defaultValue: T): Variable<T> = Variable(key, defaultValue)

    fun identifyUser(user: DVCUser) {}
}
