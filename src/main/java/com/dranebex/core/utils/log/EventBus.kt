/*
 * Keeps handler lambdas in a list and, on publish, calls each one in subscription order on the
 * calling thread.
 */
package com.dranebex.core.utils.log

class EventBus<T> {

    private val subscribers = arrayListOf<(event: T) -> Unit>()

    fun publish(event: T) {
        subscribers.forEach { it(event) }
    }

    fun subscribe(handler: (before: T) -> Unit) {
        subscribers.add(handler)
    }

    fun unsubscribe(handler: (before: T) -> Unit) {
        subscribers.remove(handler)
    }
}
