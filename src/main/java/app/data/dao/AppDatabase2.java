/*
 * Stores and reads cached movies and posters through Room. Each public method hands a task object
 * to CoroutinesRoom.execute: writes pass true so the task runs inside a transaction, reads pass
 * false with a cancellation signal so a cancelled coroutine can stop the query. The tasks receive
 * this DAO and reach the insertion adapters and shared delete statements through its public
 * fields. Movies are keyed by id and type together, so deleting or reading by type touches one
 * list and leaves the others.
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

import app.converter.MovieTypeConverter;
import app.converter.StringListConverter;
import app.local.model.LocalMovie;
import app.local.model.LocalPoster;
import com.talvelin.domain.model.Movie;
import com.talvelin.domain.model.MovieType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of MovieDao: LocalMovie rows and the LocalPoster list. Genre and director
 * lists are stored as JSON text, the movie type by its enum name.
 */
public final class AppDatabase2 implements MovieDao {
    public final RoomDatabase roomDatabase;
    public final StringListConverter stringListConverter = new StringListConverter();
    public final MovieTypeConverter movieTypeConverter = MovieTypeConverter.INSTANCE;
    /**
     * Both adapters and both statements are built once against the given database and reused by
     * every task this DAO hands out.
     */
    public final EntityInsertionAdapter<LocalMovie> insertAdapter;
    public final EntityInsertionAdapter<LocalPoster> insertionAdapter;
    // Clears LocalPoster; DeleteAllMoviesTask runs it.
    public final SharedSQLiteStatement statement;
    /**
     * Deletes one MovieType's movies only, so refreshing one list keeps the rows of the others.
     */
    public final SharedSQLiteStatement deleteByMovieTypeStatement;

    public AppDatabase2(RoomDatabase roomDatabaseVar) {
        this.roomDatabase = roomDatabaseVar;
        this.insertAdapter = new EntityInsertionAdapter<LocalMovie>(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                // A movie saved again under the same (id, movieType) replaces the stored row.
                return "INSERT OR REPLACE INTO `LocalMovie` (`id`,`genres`,`imageUrl`,`landscapeImageUrl`,`rating`,`releaseDate`,`runningTime`,`shortDescription`,`longDescription`,`createdAt`,`title`,`movieType`,`directors`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalMovie entity) {
                statement.bindString(1, entity.getId());
                // The whole genre list goes into one text column through the converter, and the
                // directors list the same way.
                statement.bindString(2, stringListConverter.toJson(entity.getGenres()));
                statement.bindString(3, entity.getImageUrl());
                statement.bindString(4, entity.getLandscapeImageUrl());
                statement.bindString(5, entity.getRating());
                statement.bindString(6, entity.getReleaseDate());
                statement.bindLong(7, entity.getRunningTime());
                statement.bindString(8, entity.getShortDescription());
                statement.bindString(9, entity.getLongDescription());
                statement.bindString(10, entity.getCreatedAt());
                statement.bindString(11, entity.getTitle());
                // Stored by enum name, and getMoviesByType binds name() too, so the two match;
                // renaming a constant leaves earlier rows unmatched.
                statement.bindString(12, entity.getMovieType().name());
                statement.bindString(13, stringListConverter.toJson(entity.getDirectors()));
            }
        };
        this.insertionAdapter = new EntityInsertionAdapter<LocalPoster>(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                // id 0 becomes NULL, so SQLite assigns the next autoincrement id.
                return "INSERT OR ABORT INTO `LocalPoster` (`url`,`id`) VALUES (?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalPoster entity) {
                statement.bindString(1, entity.getUrl());
                // With nullif, a poster with id 0 gets a fresh SQLite id, so two new posters both
                // at 0 get distinct ids, while a second poster with an already stored id, say 5,
                // aborts under OR ABORT.
                statement.bindLong(2, entity.getId());
            }
        };
        this.statement = new SharedSQLiteStatement(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                return "DELETE FROM LocalPoster";
            }
        };
        this.deleteByMovieTypeStatement = new SharedSQLiteStatement(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                return "DELETE FROM LocalMovie WHERE movieType = ?";
            }
        };
    }

    @Override
    public Object deleteMoviesByType(final MovieType movieType, final Continuation<? super Unit> continuation) {
        // Passing true runs the delete task inside a transaction.
        return CoroutinesRoom.execute(this.roomDatabase, true, new DeleteByMovieTypeTask(this, movieType), continuation);
    }

    @Override
    public Object deleteAllPosters(final Continuation<? super Unit> continuation) {
        // Only posters are cleared; LocalMovie rows stay.
        return CoroutinesRoom.execute(this.roomDatabase, true, new DeleteAllMoviesTask(this), continuation);
    }

    @Override
    public Object getPosters(final Continuation<? super List<LocalPoster>> continuation) {
        // No WHERE and no ORDER BY: every stored poster returns, in whatever order SQLite yields.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalPoster", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs without a transaction; the cancellation signal lets coroutine
        // cancellation stop the running query.
        return CoroutinesRoom.execute(this.roomDatabase, false, _cancellationSignal, new UrlListQuery(this, _statement), continuation);
    }

    @Override
    public Object getMoviesByType(final MovieType movieType, final Continuation<? super List<Movie>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalMovie WHERE movieType = ?", 1);
        // Bound with name(), matching how movie rows store their type.
        _statement.bindString(1, movieType.name());
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.roomDatabase, false, _cancellationSignal, new QueryMovieTypeTask(this, _statement), continuation);
    }

    @Override
    public Object getMovieById(final String id, final Continuation<? super Movie> continuation) {
        // Rows are keyed by id and type together, so one id can match several rows, one per stored
        // type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalMovie WHERE id = ?", 1);
        _statement.bindString(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.roomDatabase, false, _cancellationSignal, new MovieQueryCallable(this, _statement), continuation);
    }

    @Override
    public Object getMovieByTitle(final String title, final Continuation<? super List<Movie>> continuation) {
        // LIKE ignores the case of ASCII letters; a movie stored under several types is listed once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalMovie WHERE title LIKE '%' || ? || '%' GROUP BY id ORDER BY title", 1);
        // The text is a bound parameter wrapped in % by the SQL, so "harb" becomes %harb%; any %
        // or _ inside the text still acts as a wildcard.
        _statement.bindString(1, title);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.roomDatabase, false, _cancellationSignal, new QueryMovieSearchTask(this, _statement), continuation);
    }

    @Override
    public Object insertPosters(final List<LocalPoster> posters, final Continuation<? super Unit> continuation) {
        // Under OR ABORT an id that is already stored makes the insert fail, so the old posters
        // are cleared first when the same ids are saved again.
        return CoroutinesRoom.execute(this.roomDatabase, true, new InsertEntitiesTask(this, posters), continuation);
    }

    @Override
    public Object insertMovies(final LocalMovie[] movies, final Continuation<? super Unit> continuation) {
        // The Kotlin vararg arrives here as an array, and its movies are written inside one
        // transaction.
        return CoroutinesRoom.execute(this.roomDatabase, true, new InsertAllCallable(this, movies), continuation);
    }
}
