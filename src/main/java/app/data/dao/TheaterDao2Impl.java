/*
 * Saves recently chosen places and reads them back through Room. insert hands a task to
 * CoroutinesRoom.execute inside a transaction; both reads run without one and with a cancellation
 * signal. getAll and findByName share the same row mapper, TheaterLocationListQuery, and
 * findByName narrows its list to one place. Choosing a place again replaces its row with a new
 * createdAt, moving it to the front of getAll.
 */
package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.local.model.LocalPlace;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of TheaterDao2: the LocalPlace rows, newest first.
 */
public final class TheaterDao2Impl implements TheaterDao2 {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<LocalPlace> __insertionAdapterOfLocalPlace;

    public TheaterDao2Impl(RoomDatabase roomDatabaseVar) {
        this.__db = roomDatabaseVar;
        this.__insertionAdapterOfLocalPlace = new EntityInsertionAdapter<LocalPlace>(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                // name is the key, so choosing a place again refreshes its createdAt.
                return "INSERT OR REPLACE INTO `LocalPlace` (`name`,`formattedAddress`,`lat`,`lon`,`createdAt`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalPlace entity) {
                statement.bindString(1, entity.getName());
                statement.bindString(2, entity.getFormattedAddress());
                // Coordinates are stored as real numbers, and createdAt as the integer that orders
                // getAll.
                statement.bindDouble(3, entity.getLat());
                statement.bindDouble(4, entity.getLon());
                statement.bindLong(5, entity.getCreatedAt());
            }
        };
    }

    @Override
    public Object findByName(final String name, final Continuation<? super LocalPlace> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalPlace WHERE name = ?", 1);
        _statement.bindString(1, name);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Built from the list mapper so a single place is read exactly as getAll reads a row.
        final TheaterLocationListQuery _query = new TheaterLocationListQuery(this, _statement);
        // name is the key, so the list has at most one place; none gives null.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<LocalPlace>() {
            @Override
            public LocalPlace call() {
                // call() returns the mapped places as a list, read here without a typed cast.
                final List<?> _places = (List<?>) _query.call();
                return _places.isEmpty() ? null : (LocalPlace) _places.get(0);
            }
        }, continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<LocalPlace>> continuation) {
        // Newest first by createdAt, so places saved at 200 and 100 come back 200 then 100.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalPlace ORDER BY createdAt DESC", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new TheaterLocationListQuery(this, _statement), continuation);
    }

    @Override
    public Object insert(final LocalPlace localPlace, final Continuation<? super Unit> continuation) {
        // Passing true runs the insert task inside a transaction.
        return CoroutinesRoom.execute(this.__db, true, new SaveLocationCallable(this, localPlace), continuation);
    }
}
