/*
 * Routes each click to one of two static handlers by the code fixed at construction, passing a
 * stored target and a stored argument whose types that code decides.
 */
package com.dranebex.ui.ui.chat.input;

import android.view.View;

import com.dranebex.ui.databinding.KusBottomsheetMllBinding;
import com.dranebex.ui.model.KusThumbnailFile;
import com.dranebex.ui.ui.chat.mll.KusMLLBottomSheet;

// Forwards clicks to the handler selected by type.
public final class ChatInputClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public ChatInputClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        // Code 0 needs a ThumbnailClickListener and a KusThumbnailFile.Document; any other code
        // needs a KusMLLBottomSheet and its binding, and a mismatched pair throws
        // ClassCastException at click time.
        switch (type) {
            case 0:
                KusDocumentThumbnailItemViewHolder.onThumbnailClicked((ThumbnailClickListener) target,
                        (KusThumbnailFile.Document) argument, view);
                return;
            default:
                KusMLLBottomSheet.onBindingViewClicked((KusMLLBottomSheet) target, (KusBottomsheetMllBinding) argument,
                        view);
                return;
        }
    }
}
