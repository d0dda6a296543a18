package app.data.dao;

import android.database.Cursor;

import com.talvelin.domain.model.LastUpdate;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row to a LastUpdate. An empty result gives an empty list, never null.
 */
public final class LastUpdateQueryTask implements Callable {
    public final GenreDatabase dao;
    public final v5.w_2 query;

    public LastUpdateQueryTask(GenreDatabase genreDatabase, v5.w_2 sqlQuery) {
        this.dao = genreDatabase;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = x5.b_2.b(this.dao.database, this.query, false);
        try {
            int columnIndex = x5.a_2.b(cursor, "tag");
            int columnIndex2 = x5.a_2.b(cursor, "timestamp");
            // Sized to the row count so the list does not grow while it is filled.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new LastUpdate(cursor.getString(columnIndex), cursor.getLong(columnIndex2)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Runs after the cursor is closed, also when mapping a row throws.
            this.query.i();
        }
    }
}
