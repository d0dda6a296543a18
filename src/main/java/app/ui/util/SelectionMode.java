/*
 * Enumerates the three modes None, Selection and Cursor, in that ordinal order.
 */
package app.ui.util;

public enum SelectionMode {
    None,
    Selection,
    Cursor
}
