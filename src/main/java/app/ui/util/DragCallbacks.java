/*
 * Declares callbacks for the start, movement, cancellation and end of a drag.
 */
package app.ui.util;

public interface DragCallbacks {
    void onStart();

    void onStop();

    void onDrag(long dragAmount);

    void onCancel();

    void onEnd();

    void onMove(long dropPosition);
}
