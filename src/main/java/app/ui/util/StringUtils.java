/*
 * Gathers static helpers: builders that append their arguments in parameter order, and a lookup
 * naming levels 1 to 3.
 */
package app.ui.util;

import java.util.Collections;
import java.util.HashMap;

public final class StringUtils {
    /**
     * Ignores its arguments and always throws a NullPointerException through throw null.
     */
    public static void fail(Object clazz, int readOnly, int map, int comparator) {
        throw null;
    }

    public static void copyAsReadOnly(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Appends in parameter order, not name order, e.g. "a", 1, "b", 2, "c" gives "a1b2c".
     */
    public static StringBuilder buildString(String last, int first, String policy, int attach, String detach) {
        StringBuilder sb = new StringBuilder(last);
        sb.append(first);
        sb.append(policy);
        sb.append(attach);
        sb.append(detach);
        return sb;
    }

    /**
     * Values other than 1, 2 and 3 throw a NullPointerException.
     */
    public static String levelName(int level) {
        if (level == 1) {
            return "NONE";
        }
        if (level == 2) {
            return "LIMITED";
        }
        if (level == 3) {
            return "FULL";
        }
        throw null;
    }

    /**
     * The boolean is written as "true" or "false", e.g. true and ',' append "true,", and the
     * result includes the builder's earlier contents.
     */
    public static String appendFlag(StringBuilder builder, boolean condition, char separator) {
        builder.append(condition);
        builder.append(separator);
        return builder.toString();
    }
}
