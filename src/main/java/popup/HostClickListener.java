package popup;

import android.view.View;

/**
 * Keeps the popup only as a reference. onClick never reads it.
 */
public final class HostClickListener implements View.OnClickListener {
    public final PopupHolder host;

    public HostClickListener(PopupHolder popupHolder) {
        this.host = popupHolder;
    }

    @Override
    public final void onClick(View it) {
        // Clicks on the host are consumed without further action.
    }
}
