/*
 * Reads at most one reservation from a prepared query and maps it to a LocalTicketReservation,
 * returning null when the cursor is empty. Integer flags become booleans, long timestamps become
 * Dates through DateConverter, and the kind and code-format strings become enums via their
 * companions' getByName lookups. An unresolvable kind or a missing showTime aborts with
 * IllegalStateException; the cursor and pooled query are released in a finally on every path.
 */
package app.data.dao;

import android.database.Cursor;

import dates.DateConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.local.model.LocalTicketReservation;
import com.talvelin.domain.model.CodeFormat;
import com.talvelin.domain.model.movie.TicketType;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Date;
import java.util.concurrent.Callable;

public final class ReservationQuery implements Callable {
    public final ShowtimeDatabase dao;
    public final RoomSQLiteQuery statement;

    public ReservationQuery(ShowtimeDatabase showtimeDatabase, RoomSQLiteQuery sqlQuery) {
        this.dao = showtimeDatabase;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.roomDatabase;
        Cursor query = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // Columns are located by name once; a query whose result set lacks any of these 22
            // names throws here, before the row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "isCurrentReservation");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "expiration");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "kind");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "movieId");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "movieTitle");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "landscapeUrl");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "theaterId");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "city");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "postalCode");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "theaterName");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "showTime");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "credits");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "baseCredits");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "serviceFeeCredits");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "isOnline");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "confirmationCodeFormat");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "confirmationCode");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "seat");
            // Stays null when no row matches, which is what the method returns in that case.
            LocalTicketReservation localTicketReservation = null;
            // Only the first row is mapped; any further rows in the cursor are ignored.
            if (query.moveToFirst()) {
                String string = query.getString(columnIndex);
                boolean z = true;
                // z starts true and is cleared only when isOnline reads 0 below;
                // isCurrentReservation likewise treats any nonzero value, e.g. 1 or 2, as true.
                boolean z2 = query.getInt(columnIndex2) != 0;
                Long valueOf = query.isNull(columnIndex3) ? null : Long.valueOf(query.getLong(columnIndex3));
                // expiration is optional: a NULL column becomes a null Long passed to
                // DateConverter, and the resulting Date is accepted without a check.
                Date fromTimestamp = DateConverter.fromTimestamp(valueOf);
                String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                TicketType.Companion companion = TicketType.Companion;
                // A NULL kind becomes an empty string so the lookup always receives a name; if
                // getByName finds no TicketType for it, the read fails with IllegalStateException.
                if (string2 == null) {
                    string2 = "";
                }
                TicketType byName = companion.getByName(string2);
                if (byName == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.talvelin.domain.model.movie.TicketType', but it was NULL.");
                }
                // These text columns, movieId through theaterName, are read without null checks,
                // so a NULL value is passed on as null.
                String string3 = query.getString(columnIndex5);
                String string4 = query.getString(columnIndex6);
                String string5 = query.getString(columnIndex7);
                String string6 = query.getString(columnIndex8);
                String string7 = query.getString(columnIndex9);
                String string8 = query.getString(columnIndex10);
                String string9 = query.getString(columnIndex11);
                String string10 = query.getString(columnIndex12);
                String string11 = query.getString(columnIndex13);
                // showTime, unlike expiration, must convert to a non-null Date or the read aborts.
                Date fromTimestamp2 = DateConverter.fromTimestamp(query.isNull(columnIndex14) ? null : Long.valueOf(query.getLong(columnIndex14)));
                if (fromTimestamp2 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                int i = query.getInt(columnIndex15);
                int i2 = query.getInt(columnIndex16);
                int i3 = query.getInt(columnIndex17);
                if (query.getInt(columnIndex18) == 0) {
                    z = false;
                }
                String string12 = query.isNull(columnIndex19) ? null : query.getString(columnIndex19);
                // The code format is looked up only when the column holds a value; the lookup
                // result is used as is, so the reservation may carry a null format.
                CodeFormat byName2 = string12 != null ? CodeFormat.Companion.getByName(string12) : null;
                String string13 = query.isNull(columnIndex20) ? null : query.getString(columnIndex20);
                String string14 = query.getString(columnIndex21);
                // seat defaults to null and is read only when the column is not NULL.
                String string15 = null;
                if (!query.isNull(columnIndex22)) {
                    string15 = query.getString(columnIndex22);
                }
                // Argument order matches the column order, with z2 for isCurrentReservation and z
                // for isOnline, so both lists must change together.
                localTicketReservation = new LocalTicketReservation(string, z2, fromTimestamp, byName, string3, string4, string5, string6, string7, string8, string9, string10, string11, fromTimestamp2, i, i2, i3, z, byName2, string13, string14, string15);
            }
            return localTicketReservation;
        } finally {
            // Closing the cursor and releasing the query here covers the return and exception
            // paths, so the query object is spent after this call.
            query.close();
            this.statement.release();
        }
    }
}
