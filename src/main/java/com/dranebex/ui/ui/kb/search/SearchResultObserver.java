/*
 * A LiveData observer that forwards each value with its callback either to the search fragment's
 * adapter handler (kind 0) or to a shared extension helper (any other kind).
 */
package com.dranebex.ui.ui.kb.search;

import androidx.lifecycle.Observer;

import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

import ux.Function1;

public final class SearchResultObserver implements Observer {
    /**
     * Final, so one instance always routes to the same target.
     */
    public final int kind;
    public final Function1 a;

    public SearchResultObserver(int kind, Function1 a) {
        this.kind = kind;
        this.a = a;
    }

    @Override
    public final void onChanged(final Object o) {
        // kind selects which target receives the value
        switch (this.kind) {
            case 0:
                KusKbSearchFragment.invokeAdapterObserver(this.a, o);
                break;
            default:
                KusLiveDataExtensionsKt.emitFourteenth(this.a, o);
                break;
        }
    }
}
