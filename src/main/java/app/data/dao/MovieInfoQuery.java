/*
 * Reads the first row of a prepared LocalMovieInfo query into a MovieInfo, or returns null when
 * the cursor is empty. Column positions are resolved by name once, nullable columns are checked
 * before reading, JSON list columns are decoded with the DAO's converter and the integer approval
 * flag becomes a Boolean. The cursor is closed and the pooled query released in a finally, so the
 * query object is spent after one call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.talvelin.domain.model.MovieInfo;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class MovieInfoQuery implements Callable {
    public final MovieInfoDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public MovieInfoQuery(MovieInfoDaoImpl movieInfoDaoImpl, RoomSQLiteQuery sqlQueryVar) {
        this.dao = movieInfoDaoImpl;
        this.statement = sqlQueryVar;
    }

    @Override
    public final Object call() {
        List<String> ratings;
        List<String> directors;
        List<String> genres;
        Boolean bool;
        boolean z;
        // false leaves the cursor uncopied; it is read fully and closed inside this method.
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // getColumnIndexOrThrow fails before any row is read if the result set lacks one of
            // the expected columns.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "externalId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "synopsis");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "runTime");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "ratings");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "landscapeImageUrl");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "directors");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "genres");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "isApproved");
            // Only the first row is mapped; further rows are ignored.
            if (query.moveToFirst()) {
                // id and runTime are read without the null checks the other columns get.
                String string = query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string4 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                int i = query.getInt(columnIndex5);
                String string5 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                // A NULL ratings column stays null instead of being passed to the converter;
                // directors and genres below follow the same rule.
                if (string5 == null) {
                    ratings = null;
                } else {
                    ratings = this.dao.__stringListConverter.fromJsonList(string5);
                }
                String string6 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                String string7 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                if (string7 == null) {
                    directors = null;
                } else {
                    directors = this.dao.__stringListConverter.fromJsonList(string7);
                }
                String string8 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                if (string8 == null) {
                    genres = null;
                } else {
                    genres = this.dao.__stringListConverter.fromJsonList(string8);
                }
                // isApproved has three states: NULL maps to null, 0 to false, and any other
                // integer, e.g. 1 or 2, to true.
                Integer valueOf = query.isNull(columnIndex10) ? null : Integer.valueOf(query.getInt(columnIndex10));
                if (valueOf == null) {
                    bool = null;
                } else {
                    if (valueOf.intValue() != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    bool = Boolean.valueOf(z);
                }
                return new MovieInfo(string, string2, string3, string4, i, ratings, string6, directors, genres, bool);
            }
            // No row for the id yields null rather than an exception.
            return null;
        } finally {
            // Runs on both the return and the exception path; release hands the query object back
            // to Room's pool, so it must not be used again.
            query.close();
            this.statement.release();
        }
    }
}
