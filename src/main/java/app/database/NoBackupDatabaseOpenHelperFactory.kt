/*
 * Opens databases in the app's no-backup directory by rebuilding each configuration with that flag
 * set and handing it to the framework SQLite helper factory.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class NoBackupDatabaseOpenHelperFactory(val context: Context) : SupportSQLiteOpenHelper.Factory {
    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context1 = context
        val str = config.callback
        val name = config.name
        // A database in that directory needs a file name, so a null or empty name fails here
        // before any helper is built.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString())
        }
        val configuration = SupportSQLiteOpenHelper.Configuration(context1, name, str, true)
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }
}
