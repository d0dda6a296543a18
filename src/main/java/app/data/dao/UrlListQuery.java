/*
 * Reads poster rows from a prepared query into LocalPoster objects, returning a list that is empty
 * when no row matches; the cursor and pooled query are released in a finally, so the query runs
 * only once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.local.model.LocalPoster;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UrlListQuery implements Callable {
    public final AppDatabase2 dao;
    public final RoomSQLiteQuery statement;

    public UrlListQuery(AppDatabase2 appDatabase, RoomSQLiteQuery sqlQuery) {
        this.dao = appDatabase;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.roomDatabase, this.statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            // Sized to the row count, which is the list's final length since each row adds exactly
            // one poster.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The constructor takes only the url; the integer id column is applied afterwards
                // through setId, so each poster carries its stored row id.
                LocalPoster localPoster = new LocalPoster(query.getString(columnIndex));
                localPoster.setId(query.getInt(columnIndex2));
                arrayList.add(localPoster);
            }
            return arrayList;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
