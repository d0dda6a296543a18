/*
 * Implements four small interfaces in one class. It tests four character codes against two fixed
 * ids, formats strings into a builder, sets static fields on da.c_2 when enabled, reads a value
 * from a JsonReader, and maps a KusResult to a chat-ended event through KusChatViewModel.
 */
package com.dranebex.ui.ui.chat;

import android.util.JsonReader;

import com.dranebex.core.models.KusResult;

import java.io.IOException;

public final class KusChatHelper implements q.a_2, ud.a_2.a_3, ka.m_2.a_2, zi.a_2.a_3 {
    // Accepts the ids "COMM" and "MLLT"; with version 2 the last character is not checked.
    @Override
    public boolean a(int version, int c0, int c1, int c2, int c3) {
        KusChatHelper shared = jd.d_2.u;
        // For any version other than 2, all four codes must match. For example, version 3 with the
        // first three codes of an id but a different fourth returns false.
        return (c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || version == 2)) || (c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || version == 2));
    }

    /**
     * Returns the builder's entire content, not just the appended part. For example, a builder
     * holding "x=" with 1.5f and ';' yields "x=1.5;".
     */
    public static String appendFloatAndChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    // When enabled, stores the resolved value in da.c_2.c and marks da.c_2 as active;
    // failures are passed to pa.a_2 instead of being thrown.
    @Override
    public void f(boolean enabled) {
        if (enabled) {
            da.c_2 instance = da.c_2.a;
            if (!pa.a_2.b(da.c_2.class)) {
                // The inner try reports failures against the instance, and the outer try reports
                // them against the class. A failure while resolving therefore does not skip the
                // flag check below.
                try {
                    da.c_2 target = da.c_2.a;
                    if (!pa.a_2.b(target)) {
                        try {
                            ka.s_2 registry = ka.s_2.a;
                            ka.q_2 resolved = ka.s_2.h(v9.v_2.b(), false);
                            if (resolved != null) {
                                da.c_2.c = resolved.o;
                            }
                        } catch (Throwable th) {
                            pa.a_2.a(target, th);
                        }
                    }
                    // da.c_2.c is left unchanged when resolution returns null. A value kept from
                    // an earlier call still sets da.c_2.b to true.
                    if (da.c_2.c != null) {
                        da.c_2.b = true;
                    }
                } catch (Throwable th2) {
                    pa.a_2.a(da.c_2.class, th2);
                }
            }
        }
    }

    public KusChatHelper() {
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        // IOException from the delegate propagates to the caller unchanged.
        return zi.a_2.b(jsonReader);
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a KusResult, or the cast throws ClassCastException before the view
        // model is called.
        return KusChatViewModel.chatEndedEventFor((KusResult) obj);
    }
}
