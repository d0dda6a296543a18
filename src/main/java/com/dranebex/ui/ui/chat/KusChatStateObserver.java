/*
 * Lifecycle observer that pairs a navigation controller with a KusChatFragment and forwards each
 * lifecycle event, together with both, to KusChatFragment.onMllResumed.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class KusChatStateObserver implements LifecycleEventObserver {
    public final KusChatFragment fragment;
    public final androidx.navigation.d_2 navController;

    public KusChatStateObserver(androidx.navigation.d_2 navController, KusChatFragment kusChatFragment) {
        this.navController = navController;
        this.fragment = kusChatFragment;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Every event is forwarded, so the handler decides which events matter and receives the
        // owner that fired the event.
        KusChatFragment.onMllResumed(this.navController, this.fragment, lifecycleOwner, event);
    }
}
