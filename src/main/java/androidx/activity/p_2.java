/*
 * Mixes static helpers that build strings and maps and name integer codes with two interface
 * callbacks. The first callback is a cursor predicate that reports whether any rows exist. The
 * second is a boolean listener that, on true, starts a task repeating every 500 ms. That start-up
 * runs while holding the na.d_2 class lock and is guarded by an atomic flag, so repeated or
 * concurrent calls schedule the task at most once. Failures are passed to pa.a_2.a instead of
 * escaping the try blocks.
 */
package androidx.activity;

import android.database.Cursor;

import com.google.android.material.textfield.TextInputLayout;

import ix.i0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import v9.o0_2;

public final class p_2 implements ka.m_2.a_2, tc.u_2.a_2, TextInputLayout.e_2 {

    public static int[] _values() {
        return v.b0_2.d(10);
    }

    /**
     * Joins the five parts in order; for example "a", "b", "c", "d", "e" gives a builder holding
     * "abcde".
     */
    public static StringBuilder a(String a, String b, String c, String d, String e) {
        return new StringBuilder(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e);
    }

    public static Map b(String k, String v) {
        return i0_2.s(new hx.m_2<>(k, v));
    }

    public static void c(int a, int b, g20.n_2 n_2, HashMap map, Integer i) {
        // Stores a new g30.q_2 built from a, b and n_2 under key i, replacing any entry already
        // there.
        map.put(i, new g30.q_2(a, b, n_2));
    }

    public static void d(int v, HashMap map, String s1, int v1, String s2, int v2, String s3, int v3, String s4) {
        // Pairs s1..s4 with v..v3 in order; if two keys are equal, the later put wins.
        map.put(s1, v);
        map.put(s2, v1);
        map.put(s3, v2);
        map.put(s4, v3);
    }

    public static String e(int i) {
        // Maps codes 1 to 4 to status names, so 3 gives "FATAL_ERROR". Any other code, including
        // 0, returns the text "null", not a null reference.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "INVALID_PAYLOAD" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK";
    }

    public static String g(int i) {
        // Maps codes 1 to 6 to stage names, so 5 gives "ENCODE". Other codes return the text
        // "null".
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? "null" : "FINISHED" : "ENCODE" : "SOURCE" : "DATA_CACHE" : "RESOURCE_CACHE" : "INITIALIZE";
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        jc.b_2 g = tc.u_2.g;
        // True when the cursor holds at least one row; the cursor is neither moved nor closed
        // here.
        return cursor.getCount() > 0;
    }

    @Override
    public void f(boolean z) {
        // A false value does nothing; only true can start the work.
        if (z) {
            AtomicBoolean startedFlag = na.d_2.a;
            Class<na.d_2> lockClass = na.d_2.class;
            synchronized (lockClass) {
                l1: {
                    if (!pa.a_2.b(lockClass)) {
                        Throwable failure;
                        l2: {
                            try {
                                // Runs the start-up only once.
                                if (na.d_2.a.getAndSet(true)) {
                                    break l1;
                                }
                                v9.v_2 sdk = v9.v_2.a;
                                // na.d_2.a() runs only when o0_2.c() is true, but scheduling below
                                // does not depend on it.
                                if (o0_2.c()) {
                                    na.d_2.a();
                                }
                                int watcherValue = na.b_2.a;
                                // When pa.a_2.b reports na.b_2, scheduling is skipped even though
                                // the flag stays set.
                                if (pa.a_2.b(na.b_2.class)) {
                                    break l1;
                                }
                            } catch (Throwable error) {
                                failure = error;
                                break l2;
                            }
                            try {
                                // Runs na.b_2.d at once, then again 500 ms after each run ends.
                                na.b_2.b.scheduleWithFixedDelay(na.b_2.d, 0L, 500, TimeUnit.MILLISECONDS);
                                break l1;
                            } catch (Throwable error) {
                                try {
                                    // A scheduling failure is reported against na.b_2. Control
                                    // falls through to the lock-class report only if that report
                                    // itself throws.
                                    pa.a_2.a(na.b_2.class, error);
                                    break l1;
                                } catch (Throwable nestedError) {
                                    failure = nestedError;
                                }
                            }
                        }
                        // Reached only from an exception, either in the flag and setup steps or
                        // while reporting a scheduling failure.
                        pa.a_2.a(lockClass, failure);
                    }
                }
            }
        }
    }
}
