/*
 * Class whose equals and hashCode both throw NullPointerException when called.
 */
package codec2;

public final class Sentinel {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
