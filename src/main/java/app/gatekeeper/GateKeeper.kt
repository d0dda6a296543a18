/*
 * Immutable name with a boolean value, compared by value as a data class.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
