/*
 * A Provider2 whose get always returns Boolean.FALSE; one shared instance is kept in the nested
 * Holder class.
 */
package bankaccount;

import app.inject.Provider2;

public final class FalseProvider implements Provider2 {

    @Override
    public final Object get() {
        return Boolean.FALSE;
    }

    public static final class Holder {
        public static final FalseProvider INSTANCE = new FalseProvider();
    }
}
