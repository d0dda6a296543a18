/*
 * Each invoke call forwards the captured activity to ComponentActivity.c and returns its result.
 */
package androidx.activity;

import ux.a_2;

public final class f_2 implements a_2 {
    public final ComponentActivity b;

    public f_2(ComponentActivity activity) {
        this.b = activity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.c(b);
    }
}
