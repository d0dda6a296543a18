/*
 * Single-method interface a caller implements to hand over an Android Context on request.
 */
package app.glue

import android.content.Context

/**
 * Supplies the context a ContextFactory wraps into a Record.
 */
interface ContextProvider {
    fun provideContext(): Context
}
