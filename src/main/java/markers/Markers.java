/*
 * Holds one shared instance of an empty nested Marker class.
 */
package markers;

public final class Markers {

    public static final Marker MARKER = new Marker();

    public static final class Marker {
    }
}
