/*
 * Observer that either forwards text to a ux.l_2 target through KusChatViewModel, or toggles the
 * offline banner of a knowledge base subcategory fragment.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.kb.subcategory.KusKbSubCategoryFragment;

public final class KusChatKbStateObserver implements Observer {
    public final Object target;
    public final int kind;

    public KusChatKbStateObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is cast to Boolean only on the subcategory branch. Kind 0 hands it to
        // forwardText as an Object.
        switch (kind) {
            case 0:
                KusChatViewModel.forwardText((ux.l_2) this.target, obj);
                return;
            default:
                KusKbSubCategoryFragment.updateOfflineBanner((KusKbSubCategoryFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
