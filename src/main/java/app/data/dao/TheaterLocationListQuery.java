/*
 * Reads every row of a prepared place query into LocalPlace objects and returns them as a list,
 * empty when nothing matches. The cursor is closed and the pooled query released in a finally, so
 * the query object cannot be run a second time.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.local.model.LocalPlace;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TheaterLocationListQuery implements Callable {
    public final TheaterDao2Impl dao;
    public final RoomSQLiteQuery statement;

    public TheaterLocationListQuery(TheaterDao2Impl theaterDaoImpl, RoomSQLiteQuery sqlQueryVar) {
        this.dao = theaterDaoImpl;
        this.statement = sqlQueryVar;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Columns are located by name; a missing one throws before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "formattedAddress");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "lat");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "lon");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            // Presized to the row count, which equals the final size because each row adds exactly
            // one place.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Values are read without null checks: name and formattedAddress as strings, lat
                // and lon as doubles, createdAt as a long, in LocalPlace's parameter order.
                arrayList.add(new LocalPlace(query.getString(columnIndex), query.getString(columnIndex2), query.getDouble(columnIndex3), query.getDouble(columnIndex4), query.getLong(columnIndex5)));
            }
            return arrayList;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
