/*
 * Inserts a batch of LocalMovie rows through the database's insert adapter as one transaction, so
 * either the whole array is stored or none of it is, and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import app.local.model.LocalMovie;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertAllCallable implements Callable {
    public final AppDatabase2 dao;
    public final LocalMovie[] movies;

    public InsertAllCallable(AppDatabase2 appDatabase, LocalMovie[] localMovieArr) {
        this.dao = appDatabase;
        this.movies = localMovieArr;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.movies);
            // Reached only if every insert succeeded; an exception skips it and endTransaction
            // rolls back the entire batch.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
