/*
 * Deletes the rows matching one id through the DAO's prepared delete statement inside a
 * transaction, returning Unit for a coroutine caller.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable {
    public final TheaterDao2Impl dao;
    public final String id;

    public DeleteByIdCallable(TheaterDao2Impl theaterDaoImpl, String str) {
        this.dao = theaterDaoImpl;
        this.id = str;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfDeleteById.acquire();
        // The id fills placeholder 1 of the shared statement.
        statement.bindString(1, this.id);
        try {
            this.dao.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.dao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.__db.endTransaction();
            }
        } finally {
            // Releasing in the outer finally hands the shared statement back even when the delete
            // throws, so later deletes can acquire it again.
            this.dao.__preparedStmtOfDeleteById.release(statement);
        }
    }
}
