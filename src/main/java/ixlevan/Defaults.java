/*
 * Holds one public integer constant, set to zero in a static initializer block.
 */
package ixlevan;

import java.util.concurrent.TimeUnit;

public final class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        TimeUnit unit = TimeUnit.SECONDS;
        TimeUnit.MINUTES.toMillis(1L);
    }
}
