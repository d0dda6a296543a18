/*
 * Receives the index of an item when it is selected.
 */
package app.ui.util;

public interface IndexListener {
    void onSelected(int index);
}
