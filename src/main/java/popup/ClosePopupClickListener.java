/*
 * Click listener that dismisses its PopupHolder only when the holder's popup state has
 * dismissOnClickAway set; otherwise the click changes nothing.
 */
package popup;

import android.view.View;

public final class ClosePopupClickListener implements View.OnClickListener {
    public final PopupHolder host;

    public ClosePopupClickListener(PopupHolder popupHolder) {
        this.host = popupHolder;
    }

    @Override
    public final void onClick(View it) {
        PopupHolder popupHolder = this.host;
        if (popupHolder.popupState.dismissOnClickAway) {
            popupHolder.dismiss();
        }
    }
}
