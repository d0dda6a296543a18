/*
 * Suspends the caller while the IO dispatcher empties every table through Room, so the whole local
 * cache is gone once it returns.
 */
package app.database

import com.talvelin.data.local.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Empties every table of the local database, e.g. when another user signs in.
 */
class DatabaseConfigLocalDataSource(private val database: AppDatabase) {

    // clearAllTables refuses the main thread
    suspend fun clearDatabase() = withContext(Dispatchers.IO) {
        database.clearAllTables()
    }
}
