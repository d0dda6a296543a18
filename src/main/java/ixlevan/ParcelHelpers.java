/*
 * Small helpers that combine a float into a hash and read parcel strings into a set.
 */
package ixlevan;

import android.os.Parcel;

import java.util.LinkedHashSet;

public final class ParcelHelpers {
    public static int combineHash(float factor, int initialHash, int multiplier) {
        // Float.hashCode gives the float's bit pattern, so (initialHash + bits) * multiplier can
        // overflow and wrap, as in the usual multiply-by-31 hash step.
        return (initialHash + Float.hashCode(factor)) * multiplier;
    }

    /**
     * Reads the next string from the parcel into the set, where duplicates are dropped, and
     * returns baseValue + increment whether or not the add succeeded.
     */
    public static int readStringIntoSet(Parcel source, LinkedHashSet results, int baseValue, int increment) {
        results.add(source.readString());
        return baseValue + increment;
    }
}
