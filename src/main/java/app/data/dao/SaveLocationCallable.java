/*
 * Stores one LocalPlace through the DAO's insertion adapter inside a transaction and returns Unit
 * for a coroutine caller.
 */
package app.data.dao;

import app.local.model.LocalPlace;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SaveLocationCallable implements Callable {
    public final TheaterDao2Impl dao;
    public final LocalPlace location;

    public SaveLocationCallable(TheaterDao2Impl theaterDaoImpl, LocalPlace localPlace) {
        this.dao = theaterDaoImpl;
        this.location = localPlace;
    }

    @Override
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfLocalPlace.insert(this.location);
            // Commit is marked only after insert returns; an exception skips it and endTransaction
            // rolls the insert back.
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
