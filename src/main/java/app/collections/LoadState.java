/*
 * Load state whose boolean flag is true only for Present. Absent and Present are shared
 * singletons, while Keyed is created per string and always reports false.
 */
package app.collections;

public abstract class LoadState {
    public final boolean flag;

    public LoadState(boolean flag) {
        this.flag = flag;
    }

    public static final class Absent extends LoadState {
        public static final Absent INSTANCE = new Absent();

        public Absent() {
            super(false);
        }
    }

    public static final class Keyed extends LoadState {
        public Keyed(String str) {
            super(false);
        }
    }

    public static final class Present extends LoadState {
        public static final Present INSTANCE = new Present();

        public Present() {
            super(true);
        }
    }
}
