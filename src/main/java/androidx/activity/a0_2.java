/*
 * Adapts a function into a back-press callback: each back press passes this callback object to the
 * stored function, whose result is discarded.
 */
package androidx.activity;

import hx.c0_2;

import ux.l_2;

public final class a0_2 extends OnBackPressedCallback {
    public final l_2<OnBackPressedCallback, c0_2> a;

    public a0_2(boolean z, l_2<? super OnBackPressedCallback, c0_2> function1) {
        super(z);
        this.a = (l_2<OnBackPressedCallback, c0_2>) function1;
    }

    @Override
    public final void handleOnBackPressed() {
        this.a.invoke(this);
    }
}
