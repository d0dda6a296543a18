/*
 * Names the two places where an ad can be displayed.
 */
package com.talvelin.domain.model.ads

enum class AdDisplayLocation {
    SPLASH,
    HOME
}
