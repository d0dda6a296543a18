/*
 * Routes each click to a static handler of one of two fragment classes, passing the fragment
 * captured at construction together with the clicked view.
 */
package com.dranebex.ui.ui.chat.csat;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dranebex.ui.ui.kb.rootcategory.KusKbRootCategoryFragment;

// Forwards clicks to the fragment handler selected by type.
public final class CsatClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public CsatClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment fragment = this.fragment;
        // Code 0 needs a KusCsatResponseBottomSheet and any other code a
        // KusKbRootCategoryFragment; a mismatch throws ClassCastException at click time, not when
        // the listener is built.
        switch (type) {
            case 0:
                KusCsatResponseBottomSheet.onViewClicked((KusCsatResponseBottomSheet) fragment, view);
                return;
            default:
                KusKbRootCategoryFragment.onViewClicked((KusKbRootCategoryFragment) fragment, view);
                return;
        }
    }
}
