/*
 * Marker quirk with no behaviour, added for particular brand and model pairs.
 */
package app.device.quirks;

import androidx.camera.core.impl.Quirk;

public final class DefaultQuirk implements Quirk {
    public DefaultQuirk() {
    }
}
