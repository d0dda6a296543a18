/*
 * Re-exposes the five shape token values, from small to full, as static ShapeSpec fields under
 * theme names.
 */
package app.ui.theme;

import shapes.ShapeSpec;

public final class ShapeTokens {
    public static final ShapeSpec shapeSmall = tokens.ShapeTokenValues.SMALL;
    public static final ShapeSpec shapeMedium = tokens.ShapeTokenValues.MEDIUM;
    public static final ShapeSpec shapeLarge = tokens.ShapeTokenValues.LARGE;
    public static final ShapeSpec shapeExtraLarge = tokens.ShapeTokenValues.EXTRA_LARGE;
    public static final ShapeSpec shapeFull = tokens.ShapeTokenValues.FULL;
}
