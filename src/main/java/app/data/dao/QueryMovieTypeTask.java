/*
 * Queries Room and converts each row into a Movie, returning the results as an ArrayList in cursor
 * order. Column positions for thirteen named columns are fetched once up front; per row, genres
 * and directors are decoded from JSON by stringListConverter and the type by MovieTypeConverter.
 * Genres must decode to a non-null list, whereas directors may be NULL. A finally block closes the
 * cursor and releases the query on success and on failure alike.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.converter.MovieTypeConverter;

import com.talvelin.domain.model.Movie;
import com.talvelin.domain.model.MovieType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryMovieTypeTask implements Callable {
    public final AppDatabase2 database;
    public final RoomSQLiteQuery query;

    public QueryMovieTypeTask(AppDatabase2 appDatabase, RoomSQLiteQuery sqlQuery) {
        this.database = appDatabase;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        AppDatabase2 appDatabase = this.database;
        // Raw directors JSON for the current row; it is assigned on every row, so no stale value
        // is reused.
        String str = null;
        Cursor cursor = DBUtil.query(appDatabase.roomDatabase, this.query, false);
        try {
            // Lookups throw when a column is missing, before rows are touched; the select must
            // supply all thirteen names.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "landscapeImageUrl");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "runningTime");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "shortDescription");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "longDescription");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "movieType");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "directors");
            // Sized by the row count; with zero rows the empty list is returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndex);
                AppDatabase2 appDatabase2 = appDatabase;
                // A null result triggers the exception below, abandoning every Movie already
                // collected.
                List<String> fromJsonList = appDatabase2.stringListConverter.fromJsonList(cursor.getString(columnIndex2));
                if (fromJsonList != null) {
                    String string2 = cursor.getString(columnIndex3);
                    String string3 = cursor.getString(columnIndex4);
                    String string4 = cursor.getString(columnIndex5);
                    String string5 = cursor.getString(columnIndex6);
                    // Running time is read as an int.
                    int i = cursor.getInt(columnIndex7);
                    String string6 = cursor.getString(columnIndex8);
                    String string7 = cursor.getString(columnIndex9);
                    String string8 = cursor.getString(columnIndex10);
                    String string9 = cursor.getString(columnIndex11);
                    MovieTypeConverter movieTypeConverter = appDatabase2.movieTypeConverter;
                    String string10 = cursor.getString(columnIndex12);
                    // Fails with NullPointerException if the converter field is null; the
                    // conversion call is static.
                    movieTypeConverter.getClass();
                    MovieType movieType = MovieTypeConverter.toMovieType(string10);
                    // A NULL directors value yields a null list on the Movie rather than a decode.
                    if (cursor.isNull(columnIndex13)) {
                        str = null;
                    } else {
                        str = cursor.getString(columnIndex13);
                    }
                    // The constructor takes genres first, then the two image URLs, then the id
                    // fourth, not column order. Most are Strings, so swapped arguments compile and
                    // silently mix up fields.
                    arrayList.add(new Movie(fromJsonList, string2, string3, string, string4, string5, i, string6, string7, string8, string9, movieType, str == null ? null : appDatabase2.stringListConverter.fromJsonList(str)));
                    appDatabase = appDatabase2;
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                }
            }
            return arrayList;
        } finally {
            cursor.close();
            // Released after cursor close; this task instance is good for one run.
            this.query.release();
        }
    }
}
