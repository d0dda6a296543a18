/*
 * Stores one timestamp per tag in LocalLastUpdate through Room and reads all of them back. Inserts
 * and the full delete run as transactional writes; getAll runs as a cancellable read with no
 * transaction. deleteAll runs its shared statement inline, while reading and inserting go through
 * task objects that receive this DAO.
 */
package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.local.model.LocalLastUpdate;
import com.talvelin.domain.model.LastUpdate;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SavingsDao: the LocalLastUpdate rows, one per tag.
 */
public final class GenreDatabase implements SavingsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LocalLastUpdate> lastUpdateDao;
    /**
     * One compiled DELETE shared between calls; deleteAll acquires and releases it around each
     * use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public GenreDatabase(RoomDatabase roomDatabaseVar) {
        this.database = roomDatabaseVar;
        this.lastUpdateDao = new EntityInsertionAdapter<LocalLastUpdate>(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                // tag is the key, so saving a tag again replaces its timestamp.
                return "INSERT OR REPLACE INTO `LocalLastUpdate` (`tag`,`timestamp`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalLastUpdate entity) {
                statement.bindString(1, entity.getTag());
                statement.bindLong(2, entity.getTimestamp());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                return "DELETE FROM LocalLastUpdate";
            }
        };
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // acquire hands out the shared statement; the outer finally releases it even when
                // the delete throws, so later calls can use it again.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    // Marking the transaction successful before endTransaction commits the delete;
                    // an exception skips the mark, and endTransaction then rolls it back.
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        // The inner finally still runs after this return, so endTransaction always
                        // follows beginTransaction.
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<LastUpdate>> continuation) {
        // Every row comes back; no ordering is asked for.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalLastUpdate", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new LastUpdateQueryTask(this, _statement), continuation);
    }

    @Override
    public Object insertAll(final LocalLastUpdate[] localLastUpdateArr, final Continuation<? super Unit> continuation) {
        // The vararg arrives as an array; since tag is the key, saving tag a with 2 over a stored
        // 1 leaves 2.
        return CoroutinesRoom.execute(this.database, true, new InsertBatchTask(this, localLastUpdateArr), continuation);
    }
}
