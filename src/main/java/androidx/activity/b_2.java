/*
 * Bundles small static helpers with one interface method that reports whether a camera id supports
 * a quality level, answered by CamcorderProfile.hasProfile.
 */
package androidx.activity;

import android.media.CamcorderProfile;

import ix.i0_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

public final class b_2 implements v.b_2 {

    /**
     * Appends the number and then the character and returns the builder's whole text; for example
     * "id=" with 7 and ';' gives "id=7;".
     */
    public static String b(StringBuilder sb, int i, char c) { sb.append(i); sb.append(c); return sb.toString(); }

    /**
     * Any failure while building the one-element provider list is wrapped in a
     * ServiceConfigurationError that keeps the original cause.
     */
    public static Iterator c() { try { return Arrays.asList(new n00.b0_2[]{new o00.b_2()}).iterator(); } catch (Throwable th) { throw new ServiceConfigurationError(th.getMessage(), th); } }

    public static Map d(String key, Map page) { return i0_2.s(new hx.m_2<>(key, page)); }

    @Override
    public boolean a(int cameraId, int quality) { return CamcorderProfile.hasProfile(cameraId, quality); }
}
