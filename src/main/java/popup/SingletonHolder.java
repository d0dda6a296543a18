/*
 * Holds a volatile static instance slot and one Marker created at class load.
 */
package popup;

public final class SingletonHolder {
    public static volatile SingletonHolder instance;
    public static final Marker marker = new Marker();

    public static final class Marker {
        public Marker() {
        }
    }
}
