/*
 * Runs a Room query and maps each row's tag and timestamp columns into a LastUpdate, returning
 * them as an ArrayList in cursor order. The cursor is closed and the query released in a finally
 * block, whether mapping succeeds or throws.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.talvelin.domain.model.LastUpdate;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LastUpdateQueryTask implements Callable {
    public final GenreDatabase dao;
    public final RoomSQLiteQuery query;

    public LastUpdateQueryTask(GenreDatabase genreDatabase, RoomSQLiteQuery sqlQuery) {
        this.dao = genreDatabase;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Both lookups throw before any row is read if the result lacks the column.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // Sized from the row count; a query with no rows returns an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new LastUpdate(cursor.getString(columnIndex), cursor.getLong(columnIndex2)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Released after the cursor closes, so this task object can serve only one run.
            this.query.release();
        }
    }
}
