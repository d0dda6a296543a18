@file:JvmName("ApiAdDisplayLocationKt")

package com.talvelin.data.remote.api.model

import com.talvelin.domain.model.ads.AdDisplayLocation

fun AdDisplayLocation.toRemote(): ApiAdDisplayLocation {
    return when (this) {
        AdDisplayLocation.SPLASH -> ApiAdDisplayLocation.SPLASH
        AdDisplayLocation.HOME -> ApiAdDisplayLocation.HOME
    }
}
