/*
 * Runs a Room query and maps each row to a Theater, returning them as an ArrayList in cursor
 * order. Twelve column indexes are resolved by name before the loop; each row reads strings, two
 * doubles for coordinates, a ticket type resolved by name, and an integer flag. A ticket type name
 * that does not resolve fails the whole call. The cursor is closed and the query released in a
 * finally block whatever happens.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.talvelin.domain.model.movie.Theater;
import com.talvelin.domain.model.movie.TicketType;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryTheatersTask implements Callable {
    public final TheaterDatabase dao;
    public final RoomSQLiteQuery query;

    public QueryTheatersTask(TheaterDatabase theaterDatabase, RoomSQLiteQuery sqlQuery) {
        this.dao = theaterDatabase;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // A missing column makes its lookup throw before any row is read, so the select must
            // include all twelve.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "providerTheaterId");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "theaterChainName");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "ticketType");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "isGeoRestricted");
            // Presized from the row count; an empty result returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndex);
                String string2 = cursor.getString(columnIndex2);
                String string3 = cursor.getString(columnIndex3);
                // Coordinates are read as doubles, not strings.
                double lat = cursor.getDouble(columnIndex4);
                double lon = cursor.getDouble(columnIndex5);
                String string4 = cursor.getString(columnIndex6);
                String string5 = cursor.getString(columnIndex7);
                String string6 = cursor.getString(columnIndex8);
                String string7 = cursor.getString(columnIndex9);
                String ticketTypeName = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                TicketType.Companion companion = TicketType.Companion;
                // A missing ticket type is looked up as an empty name.
                if (ticketTypeName == null) {
                    ticketTypeName = "";
                }
                // The name is resolved through TicketType's companion rather than a converter.
                TicketType byName = companion.getByName(ticketTypeName);
                // An unresolved name throws, discarding rows already built; the finally block
                // still closes the cursor.
                if (byName == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.talvelin.domain.model.movie.TicketType', but it was NULL.");
                }
                // Argument order differs from column order: address and city come before id. The
                // last argument turns the stored int into a boolean, so 1 gives true and 0 gives
                // false.
                arrayList.add(new Theater(string2, string3, string, lat, lon, string4, string5, string6, string7, byName, cursor.getString(columnIndex11), cursor.getInt(columnIndex12) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
            // The query is released after the cursor closes, so the task can run only once.
            this.query.release();
        }
    }
}
