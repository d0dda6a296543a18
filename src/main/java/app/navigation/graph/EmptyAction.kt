/*
 * A shared no-op callback for any slot that needs a () -> Unit.
 */
package app.navigation.graph

internal val EmptyAction: () -> Unit = { }
