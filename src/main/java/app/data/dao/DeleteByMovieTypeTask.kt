/*
 * Deletes every row of one movie type inside a Room transaction, reusing a pooled prepared
 * statement bound to the type's enum name.
 */
package app.data.dao

import com.talvelin.domain.model.MovieType
import java.util.concurrent.Callable

class DeleteByMovieTypeTask(
    val database: AppDatabase2,
    val movieType: MovieType
) : Callable<Unit> {
    override fun call() {
        val stmt = database.deleteByMovieTypeStatement.acquire()
        // MovieType is stored as its enum name
        stmt.bindString(1, movieType.name)
        try {
            database.roomDatabase.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.roomDatabase.setTransactionSuccessful()
            } finally {
                database.roomDatabase.endTransaction()
            }
        } finally {
            // The outer finally returns the statement to its pool even if the transaction code
            // throws.
            database.deleteByMovieTypeStatement.release(stmt)
        }
    }
}
