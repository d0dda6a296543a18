package app.data.dao;

import android.database.Cursor;

import com.talvelin.domain.model.movie.Theater;
import com.talvelin.domain.model.movie.TicketType;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row to a Theater. An empty result gives an empty list, never null.
 */
public final class QueryTheatersTask implements Callable {
    public final TheaterDatabase dao;
    public final v5.w_2 query;

    public QueryTheatersTask(TheaterDatabase theaterDatabase, v5.w_2 sqlQuery) {
        this.dao = theaterDatabase;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = x5.b_2.b(this.dao.database, this.query, false);
        try {
            int columnIndex = x5.a_2.b(cursor, "id");
            int columnIndex2 = x5.a_2.b(cursor, "address");
            int columnIndex3 = x5.a_2.b(cursor, "city");
            int columnIndex4 = x5.a_2.b(cursor, "lat");
            int columnIndex5 = x5.a_2.b(cursor, "lon");
            int columnIndex6 = x5.a_2.b(cursor, "name");
            int columnIndex7 = x5.a_2.b(cursor, "providerTheaterId");
            int columnIndex8 = x5.a_2.b(cursor, "state");
            int columnIndex9 = x5.a_2.b(cursor, "theaterChainName");
            int columnIndex10 = x5.a_2.b(cursor, "ticketType");
            int columnIndex11 = x5.a_2.b(cursor, "zip");
            int columnIndex12 = x5.a_2.b(cursor, "isGeoRestricted");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndex);
                String string2 = cursor.getString(columnIndex2);
                String string3 = cursor.getString(columnIndex3);
                double lat = cursor.getDouble(columnIndex4);
                double lon = cursor.getDouble(columnIndex5);
                String string4 = cursor.getString(columnIndex6);
                String string5 = cursor.getString(columnIndex7);
                String string6 = cursor.getString(columnIndex8);
                String string7 = cursor.getString(columnIndex9);
                // ticketType is the only column here that gets an explicit NULL check before it is
                // read.
                String ticketTypeName = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                // getClass() throws NullPointerException if the converter is null. The lookup
                // itself goes through TicketType.Companion.
                this.dao.ticketTypeConverter.getClass();
                TicketType.Companion companion = TicketType.Companion;
                // A missing ticket type is looked up as an empty name.
                if (ticketTypeName == null) {
                    ticketTypeName = "";
                }
                TicketType byName = companion.getByName(ticketTypeName);
                // If getByName returns null for the name, the whole query fails with
                // IllegalStateException and no partial list is returned.
                if (byName == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.talvelin.domain.model.movie.TicketType', but it was NULL.");
                }
                // isGeoRestricted is read as an int, and any nonzero value becomes true. id is the
                // third constructor argument, after address and city.
                arrayList.add(new Theater(string2, string3, string, lat, lon, string4, string5, string6, string7, byName, cursor.getString(columnIndex11), cursor.getInt(columnIndex12) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Runs after the cursor is closed, also when a row throws.
            this.query.i();
        }
    }
}
