/*
 * Observer with two routes: kind 0 sends Boolean values to
 * KusChatFragment.setOfflineBannerVisible, and every other kind forwards the value to emitNinth.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

public final class KusChatFlagObserver implements Observer {
    public final Object target;
    public final int kind;

    public KusChatFlagObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // The target is cast per branch, so a KusChatFragment built with kind 1 would fail at the
        // ux.l_2 cast, not here.
        switch (kind) {
            case 0:
                KusChatFragment.setOfflineBannerVisible((KusChatFragment) this.target, (Boolean) obj);
                return;
            default:
                KusLiveDataExtensionsKt.emitNinth((ux.l_2) this.target, obj);
                return;
        }
    }
}
