/*
 * Lifecycle observer that pairs a navigation controller with another lifecycle observer. On every
 * lifecycle event it passes both to KusChatFragment.removeMllObserver.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class KusChatNavStateObserver implements LifecycleEventObserver {
    public final LifecycleEventObserver observer;
    public final androidx.navigation.d_2 navController;

    /**
     * The observer parameter must be a KusChatStateObserver, but it is stored as a plain
     * LifecycleEventObserver, so the static handler receives that exact instance.
     */
    public KusChatNavStateObserver(androidx.navigation.d_2 navController, KusChatStateObserver locationListener) {
        this.navController = navController;
        this.observer = locationListener;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Every event is forwarded, so any filtering by event type happens inside the static
        // handler.
        KusChatFragment.removeMllObserver(this.navController, this.observer, lifecycleOwner, event);
    }
}
