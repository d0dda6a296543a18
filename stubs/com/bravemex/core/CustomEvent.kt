// Stand-in for the session-analytics SDK's custom event (not served): a named event with
// properties; it keeps nothing, as the SDK stand-in records nothing.
package com.bravemex.core

class CustomEvent(val name: String) {

    fun put(key: String, vararg values: String) = this

    fun put(key: String, vararg values: Double) = this

    fun put(key: String, vararg values: Boolean) = this
}
