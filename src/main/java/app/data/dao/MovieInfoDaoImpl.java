/*
 * Looks up a single MovieInfo by id on a Room database. findById binds the id into a one-parameter
 * SELECT and hands a MovieInfoQuery to CoroutinesRoom, which runs it and resumes the continuation
 * with the mapped row or null. The query object reads this instance's database and string-list
 * converter, which the field initializer and constructor set up before any lookup can run.
 */
package app.data.dao;

import android.os.CancellationSignal;

import com.talvelin.domain.model.MovieInfo;
import app.converter.StringListConverter;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class MovieInfoDaoImpl implements MovieInfoDao {
    public final RoomDatabase __db;
    /**
     * Shared with MovieInfoQuery, which uses it to decode the JSON list columns ratings, directors
     * and genres.
     */
    public final StringListConverter __stringListConverter = new StringListConverter();

    public MovieInfoDaoImpl(RoomDatabase roomDatabaseVar) {
        this.__db = roomDatabaseVar;
        new EntityInsertionAdapter(roomDatabaseVar) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `LocalMovieInfo` (`id`,`externalId`,`title`,`synopsis`,`runTime`,`ratings`,`landscapeImageUrl`,`directors`,`genres`,`isApproved`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Every column is bound to a fixed null or zero value.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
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
        // Room pools query objects; acquiring with an argument count of 1 reserves the one bind
        // slot, and MovieInfoQuery releases the object after reading.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from LocalMovieInfo WHERE id = ?", 1);
        _statement.bindString(1, id);
        // false runs the read outside a transaction; the new CancellationSignal lets coroutine
        // cancellation abort the query while it runs.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new MovieInfoQuery(this, _statement), continuation);
    }
}
