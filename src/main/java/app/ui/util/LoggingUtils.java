/*
 * Bundles unrelated static helpers: a table sorting priority codes into high and low, a mapping
 * from the low five bits of an index to a priority, string and warning-log helpers, and a fixed
 * composer call sequence. As an e_2 it also hands out a scheduled executor.
 */
package app.ui.util;

import android.util.Log;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import qi.e_2;
import qi.y_2;

import java.util.concurrent.ScheduledExecutorService;

public final class LoggingUtils implements e_2 {
    /**
     * Returns true only for 18 through 25 and 44 through 48, false for 1 through 17 and 26 through
     * 43, and throws a NullPointerException through throw null for any other value, including 0
     * and negatives.
     */
    public static boolean isPriorityHigh(int priority) {
        if (priority == 1) {
            return false;
        }
        // Value 2 skips the chain and reaches the final false; every value not listed inside the
        // chain hits throw null.
        if (priority != 2) {
            if (priority == 3) {
                return false;
            }
            if (priority == 4) {
                return false;
            }
            if (priority == 5) {
                return false;
            }
            if (priority == 6) {
                return false;
            }
            if (priority == 7) {
                return false;
            }
            if (priority == 8) {
                return false;
            }
            if (priority == 9) {
                return false;
            }
            if (priority == 10) {
                return false;
            }
            if (priority == 11) {
                return false;
            }
            if (priority == 12) {
                return false;
            }
            if (priority == 13) {
                return false;
            }
            if (priority == 14) {
                return false;
            }
            if (priority == 15) {
                return false;
            }
            if (priority == 16) {
                return false;
            }
            if (priority == 17) {
                return false;
            }
            if (priority == 18) {
                return true;
            }
            if (priority == 19) {
                return true;
            }
            if (priority == 20) {
                return true;
            }
            if (priority == 21) {
                return true;
            }
            if (priority == 22) {
                return true;
            }
            if (priority == 23) {
                return true;
            }
            if (priority == 24) {
                return true;
            }
            if (priority == 25) {
                return true;
            }
            if (priority == 26) {
                return false;
            }
            if (priority == 27) {
                return false;
            }
            if (priority == 28) {
                return false;
            }
            if (priority == 29) {
                return false;
            }
            if (priority == 30) {
                return false;
            }
            if (priority == 31) {
                return false;
            }
            if (priority == 32) {
                return false;
            }
            if (priority == 33) {
                return false;
            }
            if (priority == 34) {
                return false;
            }
            if (priority == 35) {
                return false;
            }
            if (priority == 36) {
                return false;
            }
            if (priority == 37) {
                return false;
            }
            if (priority == 38) {
                return false;
            }
            if (priority == 39) {
                return false;
            }
            if (priority == 40) {
                return false;
            }
            if (priority == 41) {
                return false;
            }
            if (priority == 42) {
                return false;
            }
            if (priority == 43) {
                return false;
            }
            if (priority == 44) {
                return true;
            }
            if (priority == 45) {
                return true;
            }
            if (priority == 46) {
                return true;
            }
            if (priority == 47) {
                return true;
            }
            if (priority == 48) {
                return true;
            }
            // Reached for 0, negatives and anything above 48.
            throw null;
        }
        return false;
    }

    /**
     * Writes into the caller's builder, so b keeps the appended text and the returned string also
     * includes whatever b held before, e.g. "x" plus "a" and "b" gives "xab".
     */
    public static String appendBoth(StringBuilder b, String text, String suffix) {
        b.append(text);
        b.append(suffix);
        return b.toString();
    }

    @Override
    public Object j(y_2 scopedViewModel) {
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }

    public static void flushTwice(j1.j_2 composer) {
        composer.H();
        composer.I();
        composer.H();
        composer.H();
    }

    /**
     * Only the low five bits of index count, so 56 (binary 111000) masks to 24 and gives 2;
     * results range from 1 to 7.
     */
    public static int indexToPriority(int index) {
        switch (index & 31) {
            case 24:
                return 2;
            case 25:
                return 3;
            case 26:
                return 4;
            case 27:
                return 5;
            // Masked values 28, 29 and 30 all share priority 6.
            case 28:
                return 6;
            case 29:
                return 6;
            case 30:
                return 6;
            case 31:
                return 7;
            // Masked values 0 through 23 all give 1.
            default:
                return 1;
        }
    }

    /**
     * maxWidth only sets the builder's starting capacity, not a length limit; the message is input
     * followed directly by the decimal index, e.g. "row " and 3 log "row 3" at warning level under
     * tag.
     */
    public static void logWarning(int maxWidth, String input, int index, String tag) {
        StringBuilder sb = new StringBuilder(maxWidth);
        sb.append(input);
        sb.append(index);

        Log.w(tag, sb.toString());
    }
}
