/*
 * Declares a callback that receives either confirmed setup intent parameters or an error message.
 */
package launcher;

import com.stripe.android.model.ConfirmSetupIntentParams;

public interface SetupConfirmCallback {
    public void onSetupConfirmed(ConfirmSetupIntentParams confirmSetupIntentParams);
    public void onError(String errorMessage);
}
