/*
 * Saves, lists, looks up by id and clears ticket reservations through Room. Each method hands a
 * task object to CoroutinesRoom.execute: writes pass true to run inside a transaction, reads pass
 * false with a cancellation signal so a cancelled coroutine can stop the query. The tasks receive
 * this DAO and use its insertion adapter and clear statement through the public fields. A
 * reservation saved again under a conflicting key replaces the earlier row, since inserts use OR
 * REPLACE.
 */
package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.local.model.LocalTicketReservation;
import dates.DateConverter;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ShowtimeDao: the LocalTicketReservation rows. Dates are stored as epoch
 * milliseconds, the ticket kind and code format by their enum names.
 */
public final class ShowtimeDatabase implements ShowtimeDao {
    public final RoomDatabase roomDatabase;
    public final EntityInsertionAdapter<LocalTicketReservation> showtimeDao;
    public final SharedSQLiteStatement clearStatement;

    public ShowtimeDatabase(RoomDatabase roomDatabaseVar) {
        this.roomDatabase = roomDatabaseVar;
        this.showtimeDao = new EntityInsertionAdapter<LocalTicketReservation>(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                // Twenty-two columns in a fixed order; the bind below fills them by position, so a
                // column added here needs its index there too.
                return "INSERT OR REPLACE INTO `LocalTicketReservation` (`id`,`isCurrentReservation`,`expiration`,`kind`,`movieId`,`movieTitle`,`landscapeUrl`,`imageUrl`,`theaterId`,`city`,`state`,`postalCode`,`theaterName`,`showTime`,`credits`,`baseCredits`,`serviceFeeCredits`,`isOnline`,`confirmationCodeFormat`,`confirmationCode`,`createdAt`,`seat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalTicketReservation entity) {
                statement.bindString(1, entity.getId());
                // Booleans are stored as 1 or 0, since SQLite has no boolean type.
                statement.bindLong(2, entity.isCurrentReservation() ? 1 : 0);
                // A missing expiration converts to null and is stored as NULL, not as zero.
                final Long _expiration = DateConverter.dateToTimestamp(entity.getExpiration());
                if (_expiration == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _expiration);
                }
                // Kind goes in by enum name, so renaming a constant leaves earlier rows holding
                // the old name.
                statement.bindString(4, entity.getKind().name());
                statement.bindString(5, entity.getMovieId());
                statement.bindString(6, entity.getMovieTitle());
                statement.bindString(7, entity.getLandscapeUrl());
                statement.bindString(8, entity.getImageUrl());
                statement.bindString(9, entity.getTheaterId());
                statement.bindString(10, entity.getCity());
                statement.bindString(11, entity.getState());
                statement.bindString(12, entity.getPostalCode());
                statement.bindString(13, entity.getTheaterName());
                // Unlike expiration, showTime has no null branch, so a reservation must carry a
                // show time; the converted Long is unboxed here.
                statement.bindLong(14, DateConverter.dateToTimestamp(entity.getShowTime()));
                // Credits, base credits and service fee credits are stored as three separate
                // integers; none is derived from the others here.
                statement.bindLong(15, entity.getCredits());
                statement.bindLong(16, entity.getBaseCredits());
                statement.bindLong(17, entity.getServiceFeeCredits());
                statement.bindLong(18, entity.isOnline() ? 1 : 0);
                // The three optional fields, code format, code and seat, each store NULL when
                // absent.
                if (entity.getConfirmationCodeFormat() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getConfirmationCodeFormat().name());
                }
                if (entity.getConfirmationCode() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getConfirmationCode());
                }
                statement.bindString(21, entity.getCreatedAt());
                if (entity.getSeat() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getSeat());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                return "DELETE FROM LocalTicketReservation";
            }
        };
    }

    @Override
    public Object deleteAllShowtimes(final Continuation<? super Unit> continuation) {
        // Passing true runs the clear task inside a transaction, emptying the whole table.
        return CoroutinesRoom.execute(this.roomDatabase, true, new ClearTableCallable(this), continuation);
    }

    @Override
    public Object getShowtimes(final Continuation<? super List<LocalTicketReservation>> continuation) {
        // No WHERE or ORDER BY: all reservations come back, in whatever order SQLite yields.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTicketReservation", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.roomDatabase, false, _cancellationSignal, new ReservationListQuery(this, _statement), continuation);
    }

    @Override
    public Object getShowtimeById(final String id, final Continuation<? super LocalTicketReservation> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalTicketReservation WHERE id = ?", 1);
        _statement.bindString(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.roomDatabase, false, _cancellationSignal, new ReservationQuery(this, _statement), continuation);
    }

    @Override
    public Object insertShowtimes(final LocalTicketReservation[] localTicketReservationArr, final Continuation<? super Unit> continuation) {
        // The vararg arrives as an array, written inside one transaction.
        return CoroutinesRoom.execute(this.roomDatabase, true, new InsertShowtimesTask(this, localTicketReservationArr), continuation);
    }
}
