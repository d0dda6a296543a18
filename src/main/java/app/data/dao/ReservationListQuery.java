/*
 * Turns every row of a prepared reservation query into a LocalTicketReservation and returns them
 * as a list, empty when no row matches. Integer flags become booleans, long timestamps become
 * Dates through DateConverter, and the kind and code-format strings become enums through their
 * companions' getByName lookups. A row whose kind or showTime cannot be resolved aborts the whole
 * read with IllegalStateException, and the cursor and pooled query are released in a finally
 * either way.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ReservationListQuery implements Callable {
    public final ShowtimeDatabase dao;
    public final RoomSQLiteQuery statement;

    public ReservationListQuery(ShowtimeDatabase showtimeDatabase, RoomSQLiteQuery sqlQuery) {
        this.dao = showtimeDatabase;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.roomDatabase;
        Cursor query = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // All 22 column indices are resolved once before the loop, so each row reads by
            // position; any missing column throws before a row is read.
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
            // Presized to the row count, which is also the final size, since every row either adds
            // one entry or throws.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                // z starts true and is cleared below only when isOnline is 0, so any nonzero
                // value, e.g. 1 or -1, means online.
                boolean z = true;
                boolean z2 = query.getInt(columnIndex2) != 0;
                Long valueOf = query.isNull(columnIndex3) ? null : Long.valueOf(query.getLong(columnIndex3));
                // expiration may be NULL; it reaches DateConverter as a null Long, and unlike
                // showTime the resulting Date is not checked.
                Date fromTimestamp = DateConverter.fromTimestamp(valueOf);
                String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                TicketType.Companion companion = TicketType.Companion;
                String str = string2;
                // A NULL kind is replaced by an empty string so getByName always gets a non-null
                // name; if no TicketType matches the name, the whole read fails below.
                if (string2 == null) {
                    str = "";
                }
                TicketType byName = companion.getByName(str);
                if (byName == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.talvelin.domain.model.movie.TicketType', but it was NULL.");
                }
                // Text columns from movieId through theaterName are read without null checks, so a
                // NULL value arrives as null.
                String string3 = query.getString(columnIndex5);
                String string4 = query.getString(columnIndex6);
                String string5 = query.getString(columnIndex7);
                String string6 = query.getString(columnIndex8);
                String string7 = query.getString(columnIndex9);
                String string8 = query.getString(columnIndex10);
                String string9 = query.getString(columnIndex11);
                String string10 = query.getString(columnIndex12);
                String string11 = query.getString(columnIndex13);
                // showTime is required: a NULL column, or a converter result of null, aborts the
                // read.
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
                // confirmationCodeFormat is optional; getByName is consulted only for a non-NULL
                // value, and its result is passed on unchecked, unlike the TicketType lookup.
                CodeFormat byName2 = string12 != null ? CodeFormat.Companion.getByName(string12) : null;
                String string13 = query.isNull(columnIndex20) ? null : query.getString(columnIndex20);
                String string14 = query.getString(columnIndex21);
                String string15 = query.isNull(columnIndex22) ? null : query.getString(columnIndex22);
                // Arguments follow column order; z2 is the isCurrentReservation flag (second
                // column) and z the isOnline flag (eighteenth).
                arrayList.add(new LocalTicketReservation(string, z2, fromTimestamp, byName, string3, string4, string5, string6, string7, string8, string9, string10, string11, fromTimestamp2, i, i2, i3, z, byName2, string13, string14, string15));
            }
            return arrayList;
        } finally {
            // Runs on success and failure alike, so the cursor never leaks and the query object
            // goes back to Room's pool after one use.
            query.close();
            this.statement.release();
        }
    }
}
