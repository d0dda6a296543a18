package app.data.dao;

import android.os.CancellationSignal;

import com.talvelin.domain.model.MovieInfo;
import app.converter.StringListConverter;
import app.dispatch.CoroutinesRoomKt;
import app.dispatch.EntityInsertionAdapter;
import app.dispatch.RoomDatabase;
import room.SqlQuery;
import sqlite.SqlStatement;
import kotlin.coroutines.Continuation;

/**
 * Reads LocalMovieInfo rows by id through the given database. String lists are stored as JSON text
 * and decoded with the shared converter.
 */
public final class MovieInfoDaoImpl implements MovieInfoDao {
    public final RoomDatabase __db;
    public final StringListConverter __stringListConverter = new StringListConverter();

    public MovieInfoDaoImpl(RoomDatabase roomDatabaseVar) {
        this.__db = roomDatabaseVar;
        new EntityInsertionAdapter(roomDatabaseVar) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE overwrites a row with a conflicting key instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `LocalMovieInfo` (`id`,`externalId`,`title`,`synopsis`,`runTime`,`ratings`,`landscapeImageUrl`,`directors`,`genres`,`isApproved`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Every column is bound to a fixed null or zero value.
            @Override
            public final void bind(SqlStatement statement, Object value) {
                statement.bindString(1, null);
                statement.bindNull(2);
                statement.bindNull(3);
                statement.bindNull(4);
                statement.bindLong(5, 0);
                statement.bindNull(6);
                statement.bindNull(7);
                statement.bindNull(8);
                statement.bindNull(9);
                statement.bindNull(10);
            }
        };
        new ClearMovieInfoStatement(roomDatabaseVar);
    }

    @Override
    public final Object findById(final String id, Continuation<? super MovieInfo> continuation) {
        // One bind slot, filled with id just below. MovieInfoQuery releases this statement after
        // it runs.
        final SqlQuery _statement = SqlQuery.acquire(1, "SELECT * from LocalMovieInfo WHERE id = ?");
        _statement.bindString(1, id);
        return CoroutinesRoomKt.executeSuspending(this.__db, new CancellationSignal(), new MovieInfoQuery(this, _statement), continuation);
    }
}
