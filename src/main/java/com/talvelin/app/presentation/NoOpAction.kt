/*
 * Ignores dismiss requests, so the force-update dialog stays open.
 */
package com.talvelin.app.presentation

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
