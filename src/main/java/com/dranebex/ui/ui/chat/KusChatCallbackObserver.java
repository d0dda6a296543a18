/*
 * Observer that forwards every change, together with a stored ux.l_2 callback, to one of two
 * static routes chosen by kind.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

public final class KusChatCallbackObserver implements Observer {
    public final ux.l_2 callback;
    public final int kind;

    public KusChatCallbackObserver(int i, ux.l_2 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only kind 0 goes to KusChatViewModel.forwardAvailability. Every other value of kind,
        // including negative ones, goes to emitTenth. Neither branch casts the value.
        switch (kind) {
            case 0:
                KusChatViewModel.forwardAvailability(this.callback, obj);
                return;
            default:
                KusLiveDataExtensionsKt.emitTenth(this.callback, obj);
                return;
        }
    }
}
