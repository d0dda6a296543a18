/*
 * Holds a string tag paired with a Long timestamp.
 */
package app.local.model

data class LocalLastUpdate(val tag: String, val timestamp: Long)
