/*
 * Holds string helpers, returns a one-element array, and maps a KusResult to a
 * conversation-deleted event through KusChatViewModel.
 */
package com.dranebex.ui.ui.chat;

import com.dranebex.core.models.KusResult;

public final class KusChatSupport implements q.a_2, dd.l_2 {
    public static void appendFields(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    public static String statusName(int i) {
        // 1 maps to "OK" and 2 to "BAD_CONFIG". Every other value, such as 0, returns the
        // four-character string "null", not a null reference.
        return i != 1 ? i != 2 ? "null" : "BAD_CONFIG" : "OK";
    }

    @Override
    public dd.h_2[] c() {
        // Each call creates a new array and a new element, so callers never share an instance.
        return new dd.h_2[]{new ld.c_2()};
    }

    @Override
    public Object apply(Object obj) {
        return KusChatViewModel.conversationDeletedEventFor((KusResult) obj);
    }
}
