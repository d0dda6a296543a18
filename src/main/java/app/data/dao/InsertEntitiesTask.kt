package app.data.dao

import androidx.room.EntityInsertionAdapter
import java.util.concurrent.Callable

/** -------------------- Callable wrappers for transactions -------------------- */
class InsertEntitiesTask(
    val database: AppDatabase2,
    val entities: List<Any>
) : Callable<Unit> {
    override fun call() {
        database.roomDatabase.beginTransaction()
        try {
            @Suppress("UNCHECKED_CAST")
            val adapter = database.insertionAdapter as EntityInsertionAdapter<Any>
            // One shared statement, rebound per entity and given back even when an insert throws.
            adapter.insert(entities)
            // Reached only if every insert succeeded; otherwise endTransaction rolls back every
            // row inserted in this call.
            database.roomDatabase.setTransactionSuccessful()
        } finally {
            database.roomDatabase.endTransaction()
        }
    }
}
