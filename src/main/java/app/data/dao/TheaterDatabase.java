/*
 * Keeps cached theaters and theater infos in two Room tables and exposes each operation as a
 * suspending call that CoroutinesRoom runs off the caller's thread. Writes hand the row arrays to
 * task objects run inside a transaction, next to the two insertion adapters built in the
 * constructor. Reads acquire a pooled query, bind the id and attach a cancellation signal.
 * getTheater and getTheaters share QueryTheatersTask, while getTheaterInfo maps its single row
 * inline.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.local.model.LocalTheater;
import app.local.model.LocalTheaterInfo;
import com.talvelin.domain.model.movie.Theater;
import com.talvelin.domain.model.movie.TheaterInfo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of TheaterDao: LocalTheater and LocalTheaterInfo rows. The ticket type is
 * stored by its enum name, booleans as 0 or 1.
 */
public final class TheaterDatabase implements TheaterDao {
    public final RoomDatabase database;
    /**
     * The two adapters and the delete statement are bound to the same database given at
     * construction; Room prepares each query on demand and reuses it across calls.
     */
    public final EntityInsertionAdapter<LocalTheater> theaterDao;
    public final EntityInsertionAdapter<LocalTheaterInfo> theaterInfoDao;
    public final SharedSQLiteStatement deleteAllStatement;

    public TheaterDatabase(RoomDatabase roomDatabaseVar) {
        this.database = roomDatabaseVar;
        this.theaterDao = new EntityInsertionAdapter<LocalTheater>(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE: a row that breaks a uniqueness constraint is deleted and the
                // new one written, so saving a theater again overwrites it instead of failing.
                // Placeholders are filled by position, so this column list and the indices in bind
                // must change together.
                return "INSERT OR REPLACE INTO `LocalTheater` (`id`,`address`,`city`,`lat`,`lon`,`name`,`providerTheaterId`,`state`,`theaterChainName`,`ticketType`,`zip`,`isGeoRestricted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalTheater entity) {
                // Indices are 1-based and follow the column list; here every column goes straight
                // to bindString or bindDouble with no null branch, unlike the info table.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getAddress());
                statement.bindString(3, entity.getCity());
                statement.bindDouble(4, entity.getLat());
                statement.bindDouble(5, entity.getLon());
                statement.bindString(6, entity.getName());
                statement.bindString(7, entity.getProviderTheaterId());
                statement.bindString(8, entity.getState());
                statement.bindString(9, entity.getTheaterChainName());
                // The enum goes in by name(), so renaming a constant changes what new rows hold,
                // while rows already stored keep the old text.
                statement.bindString(10, entity.getTicketType().name());
                statement.bindString(11, entity.getZip());
                statement.bindLong(12, entity.isGeoRestricted() ? 1 : 0);
            }
        };
        this.theaterInfoDao = new EntityInsertionAdapter<LocalTheaterInfo>(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                // Ten placeholders, again matched by position; this list puts longitude before
                // latitude, which bind below must follow.
                return "INSERT OR REPLACE INTO `LocalTheaterInfo` (`id`,`externalId`,`name`,`address`,`city`,`state`,`eTicket`,`longitude`,`latitude`,`isGeoRestricted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalTheaterInfo entity) {
                statement.bindString(1, entity.getId());
                // Nullable text columns go through bindNullable, so a missing value becomes SQL
                // NULL instead of reaching bindString.
                bindNullable(statement, 2, entity.getExternalId());
                bindNullable(statement, 3, entity.getName());
                bindNullable(statement, 4, entity.getAddress());
                bindNullable(statement, 5, entity.getCity());
                bindNullable(statement, 6, entity.getState());
                // eTicket keeps its third state: NULL when unknown.
                final Boolean eTicket = entity.getETicket();
                if (eTicket == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, eTicket ? 1 : 0);
                }
                // Coordinates are boxed Doubles: null becomes SQL NULL and any other value is
                // unboxed for bindDouble. Both columns hold doubles, so swapping indices 8 and 9
                // would still type-check and quietly store each coordinate in the other's column.
                if (entity.getLongitude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getLongitude());
                }
                if (entity.getLatitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getLatitude());
                }
                statement.bindLong(10, entity.isGeoRestricted() ? 1 : 0);
            }
        };
        // Clears LocalTheater only; LocalTheaterInfo rows are untouched by this statement.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                return "DELETE FROM LocalTheater";
            }
        };
    }

    /**
     * Used by the info adapter: null writes SQL NULL, anything else is bound as text.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object deleteAllTheaters(final Continuation<? super Unit> continuation) {
        // true runs the task inside a transaction; the call suspends until the task has finished.
        return CoroutinesRoom.execute(this.database, true, new DeleteAllTheatersTask(this), continuation);
    }

    @Override
    public Object getTheater(final String id, final Continuation<? super Theater> continuation) {
        // Taken from Room's statement pool with one argument slot, which the id fills.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTheater WHERE id = ?", 1);
        _statement.bindString(1, id);
        // CoroutinesRoom cancels this signal if the calling coroutine is cancelled, stopping a
        // query still in progress.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        final QueryTheatersTask _query = new QueryTheatersTask(this, _statement);
        // The id is the key, so the list has at most one theater; none gives null.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Theater>() {
            @Override
            public Theater call() {
                // The list comes from the same task getTheaters runs, so both calls map rows
                // identically.
                final List<?> _theaters = (List<?>) _query.call();
                return _theaters.isEmpty() ? null : (Theater) _theaters.get(0);
            }
        }, continuation);
    }

    @Override
    public Object getTheaterInfo(final String id, final Continuation<? super TheaterInfo> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTheaterInfo WHERE id = ?", 1);
        _statement.bindString(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<TheaterInfo>() {
            @Override
            public TheaterInfo call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // All indices are resolved before moveToFirst, so a table missing one of these
                    // columns throws even when no row matches the id.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "eTicket");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfIsGeoRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeoRestricted");
                    // No matching row gives null; the finally block still closes the cursor and
                    // releases the statement.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // SQL NULL comes back as a null Boolean and any non-zero integer as true: a
                    // stored 0 gives false, a stored 1 gives true.
                    final Boolean _eTicket = _cursor.isNull(_cursorIndexOfETicket) ? null : _cursor.getInt(_cursorIndexOfETicket) != 0;
                    // Only the first row is read. Each nullable column is tested with isNull first
                    // so an absent value returns as null; id and isGeoRestricted, which the
                    // adapter always writes, are read unchecked.
                    return new TheaterInfo(
                            _cursor.getString(_cursorIndexOfId),
                            _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId),
                            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                            _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress),
                            _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity),
                            _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState),
                            _eTicket,
                            _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude),
                            _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude),
                            _cursor.getInt(_cursorIndexOfIsGeoRestricted) != 0);
                } finally {
                    // Runs on every exit, including the empty case and a thrown exception; release
                    // returns the statement to Room's pool, so this Callable must run only once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTheaters(final Continuation<? super List<Theater>> continuation) {
        // No arguments, so zero slots; with no ORDER BY, the order of the returned theaters is
        // whatever SQLite yields.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTheater", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new QueryTheatersTask(this, _statement), continuation);
    }

    @Override
    public Object insertTheaterInfos(final LocalTheaterInfo[] localTheaterInfoArr, final Continuation<? super Unit> continuation) {
        // One transaction, so an exception during the batch rolls back every info it wrote.
        return CoroutinesRoom.execute(this.database, true, new InsertTheaterInfoTask(this, localTheaterInfoArr), continuation);
    }

    @Override
    public Object insertTheaters(final LocalTheater[] localTheaterArr, final Continuation<? super Unit> continuation) {
        // Same pattern for theaters: the whole array is written in one transaction.
        return CoroutinesRoom.execute(this.database, true, new InsertTheaterBatchTask(this, localTheaterArr), continuation);
    }
}
