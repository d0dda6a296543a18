/*
 * Converts between integer codes and names in two tables: four view operations that
 * updateViewVisibility applies and stateName labels, and string keys that keyToCode, codeToKey and
 * codeToKeyOrNull translate. Both tables number from 1. Unknown input is handled differently per
 * method: keyToCode returns 0, codeToKey throws, and codeToKeyOrNull and stateName return the text
 * "null". The other static helpers concatenate strings, combine a hash and invoke a composable,
 * and as an e_2 the class supplies a scheduled executor.
 */
package app.ui.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import qi.e_2;
import qi.y_2;

import java.util.concurrent.ScheduledExecutorService;

public final class SpecialEffectsUtils implements e_2 {
    public static int[] _values() {
        return v.b0_2.d(14);
    }

    /**
     * Codes 1 to 4 remove the view, show it, hide it as GONE and hide it as INVISIBLE, matching
     * stateName's labels; 0 throws a NullPointerException and any other code does nothing.
     */
    public static final void updateViewVisibility(int operationVerb, View view) {
        if (operationVerb == 0) {
            throw null;
        }
        // Shifting to zero-based lets the branches test 0 to 3, e.g. operationVerb 3 gives i 2 and
        // sets GONE.
        int i = operationVerb - 1;
        if (i == 0) {

            ViewParent viewParent = view.getParent();
            ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
            // A view whose parent is missing or not a ViewGroup is left untouched.
            if (viewGroup == null) {
                return;
            }
            // Messages are built only when FragmentManager has verbose logging (level 2) enabled.
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
            }
            viewGroup.removeView(view);
        } else if (i == 1) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }

            // The values 0, 8 and 4 passed to setVisibility are View.VISIBLE, View.GONE and
            // View.INVISIBLE.
            view.setVisibility(0);
        } else if (i == 2) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }

            view.setVisibility(8);
        } else if (i == 3) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
            }

            view.setVisibility(4);
        }
    }

    /**
     * Maps a key name to its code; returns 0 for unknown names.
     */
    public static int keyToCode(String key) {
        // Substring checks run before the exact-name switch, so any key containing "FILTERS|"
        // gives 9 and any containing "RECORDING_CONDITIONS|" gives 11, whatever else it holds; a
        // bare "FILTERS" without the bar gives 0, and a null key throws at contains.
        boolean contains = key.contains("FILTERS|");
        // 9 also serves as the switch index for RECORDING_CONDITION_THRESHOLD, whose case leaves i
        // unchanged and so reaches case 9, returning 10.
        int i = 9;
        if (contains) {
            return 9;
        }
        if (key.contains("RECORDING_CONDITIONS|")) {
            return 11;
        }
        // The first switch turns the name into an index and the second turns that index into the
        // code codeToKey reads, e.g. "SESSIONS_TRIGGERED" gives index 0 and code 12.
        switch (key) {
            case "SESSIONS_TRIGGERED":
                i = 0;
                break;
            case "APP_QUOTA_EXCEEDED":
                i = 1;
                break;
            case "DASHBOARD_URL":
                i = 2;
                break;
            case "QUOTA_EXCEEDED":
                i = 3;
                break;
            case "PAUSE_RECORDING":
                i = 4;
                break;
            case "EXTRA_QS_PARAMS":
                i = 5;
                break;
            case "SDK_VERSION_BLOCKED":
                i = 6;
                break;
            case "USER_QUOTA_EXCEEDED":
                i = 7;
                break;
            case "BLOCK_RECORDING":
                i = 8;
                break;
            case "RECORDING_CONDITION_THRESHOLD":
                break;
            case "MOBILE_QUOTA_EXCEEDED":
                i = 10;
                break;
            case "START_NEW_SESSION":
                i = 11;
                break;
            case "SUSPEND_RECORDING":
                i = 12;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                return 12;
            case 1:
                return 3;
            case 2:
                return 8;
            case 3:
            // MOBILE_QUOTA_EXCEEDED shares code 1 with QUOTA_EXCEEDED, so codeToKey(1) returns
            // "QUOTA_EXCEEDED" for both.
            case 10:
                return 1;
            case 4:
                return 5;
            case 5:
                return 14;
            case 6:
                return 7;
            case 7:
                return 2;
            case 8:
                return 4;
            case 9:
                return 10;
            case 11:
                return 6;
            case 12:
                return 13;
            default:
                return 0;
        }
    }

    /**
     * Integer.hashCode returns the int itself, so value 3, hash 5 and multiplier 31 give (3 + 5) *
     * 31 = 248; overflow wraps as normal int arithmetic.
     */
    public static int combineHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Example: "a", "b" and '!' give "ab!".
     */
    public static String concat(String first, String second, char suffix) {
        return new StringBuilder(first).append(second).append(suffix).toString();
    }

    /**
     * content runs first with changed boxed as an Integer, then firstKey and secondKey go to
     * composer.e in that order.
     */
    public static void invokeAndEnd(int changed, q1.a_2 content, j1.x2_2 scope, j1.j_2 composer, int firstKey, int secondKey) {
        content.invoke(scope, composer, Integer.valueOf(changed));
        composer.e(firstKey);
        composer.e(secondKey);
    }

    /**
     * Returns the key name for a code; throws for unknown codes.
     */
    public static String codeToKey(int code) {
        // Reverses keyToCode for 1 to 14; codes 9 and 11 return the names without the "|" that
        // keyToCode searches for, and every other code, including 0, ends in throw null.
        if (code == 1) {
            return "QUOTA_EXCEEDED";
        }
        if (code == 2) {
            return "USER_QUOTA_EXCEEDED";
        }
        if (code == 3) {
            return "APP_QUOTA_EXCEEDED";
        }
        if (code == 4) {
            return "BLOCK_RECORDING";
        }
        if (code == 5) {
            return "PAUSE_RECORDING";
        }
        if (code == 6) {
            return "START_NEW_SESSION";
        }
        if (code == 7) {
            return "SDK_VERSION_BLOCKED";
        }
        if (code == 8) {
            return "DASHBOARD_URL";
        }
        if (code == 9) {
            return "FILTERS";
        }
        if (code == 10) {
            return "RECORDING_CONDITION_THRESHOLD";
        }
        if (code == 11) {
            return "RECORDING_CONDITIONS";
        }
        if (code == 12) {
            return "SESSIONS_TRIGGERED";
        }
        if (code == 13) {
            return "SUSPEND_RECORDING";
        }
        if (code != 14) {
            throw null;
        }
        return "EXTRA_QS_PARAMS";
    }

    /**
     * Uses updateViewVisibility's numbering, so stateName(3) is "GONE"; other values give the
     * four-letter text "null", not a null reference.
     */
    public static String stateName(int state) {
        if (state == 1) {
            return "REMOVED";
        }
        if (state == 2) {
            return "VISIBLE";
        }
        if (state == 3) {
            return "GONE";
        }
        if (state == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    /**
     * Returns the key name for a code, or "null" for unknown codes.
     */
    public static String codeToKeyOrNull(int code) {
        // Holds the same table as codeToKey, so an entry added or changed in one must be mirrored
        // in the other.
        if (code == 1) {
            return "QUOTA_EXCEEDED";
        }
        if (code == 2) {
            return "USER_QUOTA_EXCEEDED";
        }
        if (code == 3) {
            return "APP_QUOTA_EXCEEDED";
        }
        if (code == 4) {
            return "BLOCK_RECORDING";
        }
        if (code == 5) {
            return "PAUSE_RECORDING";
        }
        if (code == 6) {
            return "START_NEW_SESSION";
        }
        if (code == 7) {
            return "SDK_VERSION_BLOCKED";
        }
        if (code == 8) {
            return "DASHBOARD_URL";
        }
        if (code == 9) {
            return "FILTERS";
        }
        if (code == 10) {
            return "RECORDING_CONDITION_THRESHOLD";
        }
        if (code == 11) {
            return "RECORDING_CONDITIONS";
        }
        if (code == 12) {
            return "SESSIONS_TRIGGERED";
        }
        if (code == 13) {
            return "SUSPEND_RECORDING";
        }
        if (code == 14) {
            return "EXTRA_QS_PARAMS";
        }
        return "null";
    }

    @Override
    public Object j(y_2 scopedViewModel) {
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }
}
