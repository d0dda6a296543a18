/*
 * Does nothing when invoked; used for the session dialog's dismiss.
 */
package com.talvelin.app.presentation

/**
 * Shared object, so no allocation is needed per recomposition.
 */
internal object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
