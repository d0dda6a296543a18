/*
 * A shared no-op for callbacks taking a String; the argument is ignored.
 */
package app.navigation.graph

internal val EmptyStringHandler: (String) -> Unit = {}
