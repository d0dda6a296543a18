package app.glue

import android.content.Context

/**
 * The context ContextFactory.b() built.
 */
class Record(val context: Context)
