package app.glue

import android.content.Context

/**
 * The context a ContextFactory hands out.
 */
class Record(val context: Context)
