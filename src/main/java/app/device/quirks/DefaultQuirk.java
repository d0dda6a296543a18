package app.device.quirks;

import quirk.DeviceQuirk;

/**
 * Marker quirk added for the brand and model pairs checked in DeviceQuirks.
 */
public final class DefaultQuirk implements DeviceQuirk {
    public DefaultQuirk() {
    }
}
