/*
 * Groups helpers that bracket a library call with composer calls taking caller-supplied keys, plus
 * one that builds a keyed value from three strings.
 */
package app.ui.util;

import hx.m_2;
import j1.k_2;
import u1.b_2;

public final class LayoutUtils {
    public static androidx.compose.ui.layout.f0_2 rememberLayoutPolicy(
            k_2 composer,
            int startKey,
            b_2 alignment,
            boolean flag,
            k_2 policyComposer,
            int endKey
    ) {
        // startKey reaches the composer before the policy lookup and endKey after it, so callers
        // pass the pair in that order.
        composer.e(startKey);
        androidx.compose.ui.layout.f0_2 layoutPolicy = s0.i_2.c(alignment, flag, policyComposer);
        composer.e(endKey);
        return layoutPolicy;
    }

    public static m_2 createTaggedSpan(String first, String second, String third, String key) {
        return a1.w1_2.y(key, new tv.z1_2.b_2(first, second, third));
    }

    public static Object rememberValue(k_2 composer, boolean changed, int key) {
        // The changed flag reaches the composer before the key, and the composer's h0 result is
        // returned as is.
        composer.X(changed);
        composer.e(key);
        return composer.h0();
    }

}
