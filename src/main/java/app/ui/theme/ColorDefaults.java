/*
 * Holds one shared boolean option whose default value is true.
 */
package app.ui.theme;

public final class ColorDefaults {
    public static final options.BooleanOption defaultOverlay = new options.BooleanOption(true);
}
