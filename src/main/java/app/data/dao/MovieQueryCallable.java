package app.data.dao;

import android.database.Cursor;

import app.converter.MovieTypeConverter;
import app.converter.StringListConverter;
import app.dispatch.RoomDatabase;
import room.SqlQuery;
import com.talvelin.domain.model.Movie;
import com.talvelin.domain.model.MovieType;
import dbutil.ColumnIndexes;
import dbutil.CursorQueries;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads at most one movie row from the bound query and maps it to a Movie. Returns null when the
 * cursor has no rows.
 */
public final class MovieQueryCallable implements Callable {
    public final AppDatabase2 dao;
    public final SqlQuery statement;

    public MovieQueryCallable(AppDatabase2 appDatabase, SqlQuery sqlQuery) {
        this.dao = appDatabase;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.roomDatabase;
        StringListConverter stringListConverter = this.dao.converter;
        Cursor query = CursorQueries.query(roomDatabase, this.statement, false);
        try {
            // Column positions are looked up by name before any row is read, so only the names,
            // not the SELECT order, must match.
            int columnIndex = ColumnIndexes.columnIndex(query, "id");
            int columnIndex2 = ColumnIndexes.columnIndex(query, "genres");
            int columnIndex3 = ColumnIndexes.columnIndex(query, "imageUrl");
            int columnIndex4 = ColumnIndexes.columnIndex(query, "landscapeImageUrl");
            int columnIndex5 = ColumnIndexes.columnIndex(query, "rating");
            int columnIndex6 = ColumnIndexes.columnIndex(query, "releaseDate");
            int columnIndex7 = ColumnIndexes.columnIndex(query, "runningTime");
            int columnIndex8 = ColumnIndexes.columnIndex(query, "shortDescription");
            int columnIndex9 = ColumnIndexes.columnIndex(query, "longDescription");
            int columnIndex10 = ColumnIndexes.columnIndex(query, "createdAt");
            int columnIndex11 = ColumnIndexes.columnIndex(query, "title");
            int columnIndex12 = ColumnIndexes.columnIndex(query, "movieType");
            int columnIndex13 = ColumnIndexes.columnIndex(query, "directors");
            Movie movie = null;
            // Only the first row is mapped; any further rows the query returns are ignored.
            if (query.moveToFirst()) {
                String string = query.getString(columnIndex);
                List<String> fromJsonList = stringListConverter.fromJsonList(query.getString(columnIndex2));
                // genres must decode to a list. A null result aborts the read with
                // IllegalStateException instead of building a Movie without genres.
                if (fromJsonList == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                }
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
                // directors may be NULL in the column. It then stays null and never reaches the
                // converter.
                String string11 = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                // Argument order differs from the lookup order: genres comes first and id fourth,
                // so keep this call aligned with the Movie constructor when columns change.
                movie = new Movie(fromJsonList, string2, string3, string, string4, string5, i, string6, string7, string8, string9, movieType, string11 != null ? stringListConverter.fromJsonList(string11) : null);
            }
            return movie;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
