/*
 * Each call builds a new AppDatabase, so callers must hold one; AppComponent keeps it in a lazy
 * field.
 */
package app.injection

import android.content.Context
import androidx.room.Room
import app.database.NoBackupDatabaseOpenHelperFactory
import com.talvelin.data.local.db.AppDatabase

/**
 * Builds the Room database. Room finds the in-tree AppDatabase_Impl by name; the file is kept in
 * the no-backup directory, since it only caches what the server holds.
 */
object DatabaseModule {
    /**
     * Renaming this makes Room open a fresh empty file, leaving the old one behind.
     */
    private const val DATABASE_NAME = "app-database.db"

    fun provideAppDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .openHelperFactory(NoBackupDatabaseOpenHelperFactory(context))
            .build()
}
