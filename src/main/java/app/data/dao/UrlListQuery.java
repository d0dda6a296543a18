package app.data.dao;

import android.database.Cursor;

import room.SqlQuery;
import app.local.model.LocalPoster;
import dbutil.ColumnIndexes;
import dbutil.CursorQueries;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row to a LocalPoster carrying its url and id. No rows gives an empty list, never
 * null.
 */
public final class UrlListQuery implements Callable {
    public final AppDatabase2 dao;
    public final SqlQuery statement;

    public UrlListQuery(AppDatabase2 appDatabase, SqlQuery sqlQuery) {
        this.dao = appDatabase;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        Cursor query = CursorQueries.query(this.dao.roomDatabase, this.statement, false);
        try {
            int columnIndex = ColumnIndexes.columnIndex(query, "url");
            int columnIndex2 = ColumnIndexes.columnIndex(query, "id");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                LocalPoster localPoster = new LocalPoster(query.getString(columnIndex));
                // id is not a constructor argument, so it is set on the object after construction.
                localPoster.id = query.getInt(columnIndex2);
                arrayList.add(localPoster);
            }
            return arrayList;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
