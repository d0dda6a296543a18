/*
 * Declares a single method turning an Android key event into an integer code.
 */
package app.ui.util;

import android.view.KeyEvent;

public interface KeyEventHandler {
    public int mapKeyEvent(KeyEvent event);
}
