/*
 * A LiveData observer that hands each emitted value, with the stored callback, to one of two
 * handlers chosen by the kind fixed at construction.
 */
package com.dranebex.ui.ui.kb.rootcategory;

import androidx.lifecycle.Observer;

import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

import ux.Function1;

public final class RootCategoryObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    public RootCategoryObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(final Object o) {
        // kind selects which target receives the value
        switch (this.kind) {
            case 0:
                KusKbRootCategoryFragment.invokeObserver(this.callback, o);
                break;
            // Every kind other than 0 lands here, negative values included, so kind 1 and kind 5
            // behave the same.
            default:
                KusLiveDataExtensionsKt.emitThird(this.callback, o);
                break;
        }
    }
}
