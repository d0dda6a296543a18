/*
 * Loading the class creates four ThreadLocal instances in a local array.
 */
package app.locals;

public final class LocalSlots {
    public static final int EMPTY = 0;

    static {
        ThreadLocal[] slots = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            slots[i] = new ThreadLocal();
        }
    }
}
