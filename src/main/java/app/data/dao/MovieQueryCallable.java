/*
 * Maps the first row of a prepared movie query into a Movie, returning null when no row matches.
 * genres must decode to a non-null list or the call throws, movieType becomes an enum through
 * MovieTypeConverter, and directors is decoded only when its column is not NULL. The database and
 * string-list converter come from the AppDatabase2 passed in, and the cursor and pooled query are
 * released in a finally.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.MovieTypeConverter;
import app.converter.StringListConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.talvelin.domain.model.Movie;
import com.talvelin.domain.model.MovieType;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class MovieQueryCallable implements Callable {
    public final AppDatabase2 dao;
    public final RoomSQLiteQuery statement;

    public MovieQueryCallable(AppDatabase2 appDatabase, RoomSQLiteQuery sqlQuery) {
        this.dao = appDatabase;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.roomDatabase;
        StringListConverter stringListConverter = this.dao.stringListConverter;
        Cursor query = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // Indices are resolved by column name, so the query may return columns in any order,
            // but a missing column throws.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "genres");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "landscapeImageUrl");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "rating");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "releaseDate");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "runningTime");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "shortDescription");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "longDescription");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "movieType");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "directors");
            Movie movie = null;
            if (query.moveToFirst()) {
                String string = query.getString(columnIndex);
                // genres is handed to the converter even when the column is NULL; a null result
                // aborts the read with IllegalStateException.
                List<String> fromJsonList = stringListConverter.fromJsonList(query.getString(columnIndex2));
                if (fromJsonList == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                }
                // These text columns are read without null checks, so a NULL value reaches the
                // Movie constructor as null.
                String string2 = query.getString(columnIndex3);
                String string3 = query.getString(columnIndex4);
                String string4 = query.getString(columnIndex5);
                String string5 = query.getString(columnIndex6);
                int i = query.getInt(columnIndex7);
                String string6 = query.getString(columnIndex8);
                String string7 = query.getString(columnIndex9);
                String string8 = query.getString(columnIndex10);
                String string9 = query.getString(columnIndex11);
                String string10 = query.getString(columnIndex12);
                MovieType movieType = MovieTypeConverter.toMovieType(string10);
                String string11 = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                // Argument order differs from column order: the genres list comes first and id
                // fourth, so any change here must follow Movie's parameter list rather than the
                // column list.
                movie = new Movie(fromJsonList, string2, string3, string, string4, string5, i, string6, string7, string8, string9, movieType, string11 != null ? stringListConverter.fromJsonList(string11) : null);
            }
            // movie is still null when moveToFirst found no row.
            return movie;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
