/*
 * Maps integer codes to state names for two separate state sets. It also returns an integer value
 * array from IntEnums. Its last helper writes a set's size to a Parcel and returns an iterator, so
 * the caller can write the elements after that count.
 */
package ixlevan;

import android.os.Parcel;

import java.util.Iterator;
import java.util.Set;

import enums.IntEnums;

public final class StateNames {
    public static String migrationStatusName(int state) {
        switch (state) {
            case 1: return "ATTEMPT_MIGRATION";
            case 2: return "NOT_GENERATED";
            case 3: return "UNREGISTERED";
            case 4: return "REGISTERED";
            case 5: return "REGISTER_ERROR";
            // Any value outside 1 to 5, including 0, yields the four-letter text "null", not a
            // null reference.
            default: return "null";
        }
    }

    public static String sessionStateName(int state) {
        switch (state) {
            case 1: return "UNINITIALIZED";
            case 2: return "INITIALIZED";
            case 3: return "GET_SURFACE";
            case 4: return "OPENING";
            case 5: return "OPENED";
            case 6: return "CLOSED";
            case 7: return "RELEASING";
            case 8: return "RELEASED";
            // Any value outside 1 to 8, including 0 and negatives, yields the text "null", not a
            // null reference.
            default: return "null";
        }
    }

    public static int[] defaultValues() {
        return IntEnums.values(10);
    }

    // Writes the set's size to the parcel and hands back an iterator for writing its elements
    public static Iterator writeSetSize(Set values, Parcel parcel) {
        // The caller must write exactly values.size() elements from the returned iterator, or a
        // reader that trusts the count will go out of step.
        parcel.writeInt(values.size());
        return values.iterator();
    }
}
