/*
 * Immutable holder of two untyped objects that implements the bottom navigation view's a_2
 * interface, declaring no methods of its own.
 */
package com.dranebex.ui.utils.extensions;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationItemPair implements BottomNavigationView.a_2 {
    public final Object first;
    public final Object second;

    public NavigationItemPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
