/*
 * Keeps one object in delegate, with its type set by the constructor called; the no-argument form
 * stores GaloisField.DEFAULT. Readers must know that type before casting delegate.
 */
package app.webview2

import app.galois.GaloisField
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import app.repository.LocationRepository

class CompatHolder {
    @JvmField
    val delegate: Any

    constructor() {
        delegate = GaloisField.DEFAULT
    }

    constructor(bridgeAdapter: WebkitToCompatConverterBoundaryInterface) {
        delegate = bridgeAdapter
    }

    constructor(locationRepository: LocationRepository) {
        delegate = locationRepository
    }
}
