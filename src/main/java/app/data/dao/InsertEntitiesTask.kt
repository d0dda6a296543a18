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
            val stmt = adapter.acquire()
            try {
                for (e in entities) {
                    adapter.bind(stmt, e)
                    stmt.executeInsert()
                }
            } finally {
                // Gives the statement back even when an insert throws.
                adapter.release(stmt)
            }
            // Reached only if every insert succeeded; otherwise endTransaction rolls back every
            // row inserted in this call.
            database.roomDatabase.setTransactionSuccessful()
        } finally {
            database.roomDatabase.endTransaction()
        }
    }
}
