// Stand-in for the feature-flag SDK's variable (not served): holds the value it was given; with no
// server there are no updates, so update callbacks are never called.
package com.devcycle.sdk.android.model

class Variable<T : Any>(val key: String, val value: T) {

    fun onUpdate(callback: (Variable<T>) -> Unit): Variable<T> = this
}
