/*
 * When the PopupWindow is dismissed, stops any animation on the binding's root view by cancelling
 * and resetting it, clears it from the view, then calls dismiss on the PopupHolder.
 */
package popup;

import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupHolder host;

    public PopupDismissListener(PopupHolder popupHolder) {
        this.host = popupHolder;
    }

    @Override
    public final void onDismiss() {
        PopupHolder popupHolder = this.host;
        View it = popupHolder.binding.root;
        Animation animation = it.getAnimation();
        // A view with no animation skips straight to clearing.
        if (animation != null) {
            animation.cancel();
            animation.reset();
        }
        it.clearAnimation();
        popupHolder.dismiss();
    }
}
