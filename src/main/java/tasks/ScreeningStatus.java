/*
 * Static-only and never instantiated; a threshold is one below its level, so level 6 yields 5.
 */
package tasks;

/**
 * Log thresholds: a logger at a level passes messages whose priority is at least that level.
 */
public final class ScreeningStatus {
    private ScreeningStatus() {
    }

    // isLoggable compares priority - 1 with this, so level 4 (INFO) passes INFO and above.
    public static int thresholdOf(int level) {
        return level - 1;
    }
}
