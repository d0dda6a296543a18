/*
 * Binds one checkbox option and its question listener to a checkbox, and on every check toggle
 * hands both, plus the button and its new state, to a static handler.
 */
package com.dranebex.ui.ui.chat.csat.itemview;

import android.widget.CompoundButton;

public final class CsatCheckboxListener implements CompoundButton.OnCheckedChangeListener {
    public final KusCsatCheckboxQuestionListener listener;
    public final KusUICsatCheckboxOption option;

    public CsatCheckboxListener(KusUICsatCheckboxOption option, KusCsatCheckboxQuestionListener listener) {
        this.listener = listener;
        this.option = option;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        KusSatisfactionCheckboxItemViewHolder.onOptionCheckedChanged(listener, option, button, isChecked);
    }
}
