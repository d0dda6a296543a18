package app.glue

import android.content.Context

/**
 * Hands out the context that ContextFactory wraps.
 */
interface ContextProvider {
    fun provideContext(): Context
}
