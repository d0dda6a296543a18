package app.data.dao;

import android.database.Cursor;

import room.SqlQuery;
import app.local.model.LocalPlace;
import dbutil.ColumnIndexes;
import dbutil.CursorQueries;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row to a LocalPlace. An empty result gives an empty list, never null.
 */
public final class TheaterLocationListQuery implements Callable {
    public final TheaterDao2Impl dao;
    public final SqlQuery statement;

    public TheaterLocationListQuery(TheaterDao2Impl theaterDaoImpl, SqlQuery sqlQueryVar) {
        this.dao = theaterDaoImpl;
        this.statement = sqlQueryVar;
    }

    @Override
    public final Object call() {
        Cursor query = CursorQueries.query(this.dao.__db, this.statement, false);
        try {
            int columnIndex = ColumnIndexes.columnIndex(query, "name");
            int columnIndex2 = ColumnIndexes.columnIndex(query, "formattedAddress");
            int columnIndex3 = ColumnIndexes.columnIndex(query, "lat");
            int columnIndex4 = ColumnIndexes.columnIndex(query, "lon");
            int columnIndex5 = ColumnIndexes.columnIndex(query, "createdAt");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Arguments run name, formattedAddress, lat, lon, createdAt, matching the lookups
                // above. lat and lon are read as doubles and createdAt as a long.
                arrayList.add(new LocalPlace(query.getString(columnIndex), query.getString(columnIndex2), query.getDouble(columnIndex3), query.getDouble(columnIndex4), query.getLong(columnIndex5)));
            }
            return arrayList;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
