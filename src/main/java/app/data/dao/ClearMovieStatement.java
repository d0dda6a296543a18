package app.data.dao;

import app.dispatch.SharedSQLiteStatement;

/**
 * Deletes every row of LocalMovie; the statement binds no parameters.
 */
public final class ClearMovieStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM LocalMovie";
    }

    protected ClearMovieStatement() {
        super(null);
    }
}
