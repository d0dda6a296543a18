/*
 * Builds once, at class load, the quirks that apply to the running device by matching its build
 * device, brand and model against fixed names, then wraps them in a QuirkList.
 */
package app.device.quirks;

import android.os.Build;

import quirk.QuirkList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DeviceQuirks {
    public static final QuirkList quirks;

    static {
        final ArrayList quirkList = new ArrayList<>();
        // The device name is lower-cased with the default locale before the lookup, so
        // DEVICE_NAMES must hold lower-case entries to match.
        if (DeviceNameQuirk.DEVICE_NAMES.contains(Build.DEVICE.toLowerCase(Locale.getDefault()))) {
            quirkList.add(new DeviceNameQuirk());
        }
        String str = Build.BRAND;
        if (("HUAWEI".equalsIgnoreCase(str) && "SNE-LX1".equalsIgnoreCase(Build.MODEL)) || ("HONOR".equalsIgnoreCase(str) && "STK-LX1".equalsIgnoreCase(Build.MODEL))) {
            quirkList.add(new DefaultQuirk());
        }
        List<String> samsungProblemModels = SamsungModelQuirk.MODELS;
        Locale locale = Locale.US;
        // Brand and model are upper-cased with Locale.US, so the match does not depend on the
        // device locale; MODELS must therefore hold upper-case names.
        if ("SAMSUNG".equals(str.toUpperCase(locale)) && SamsungModelQuirk.MODELS.contains(Build.MODEL.toUpperCase(locale))) {
            quirkList.add(new SamsungModelQuirk());
        }
        quirks = new QuirkList(0, quirkList);
    }
}
