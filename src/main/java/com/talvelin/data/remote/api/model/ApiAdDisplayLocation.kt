package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ads.AdDisplayLocation
import yr.p_2
import yr.r_2

@r_2(generateAdapter = false)
@Keep
enum class ApiAdDisplayLocation {
    @p_2(name = "splash") SPLASH,
    @p_2(name = "home") HOME;

    /**
     * Lowercases the constant name, so SPLASH gives "splash". Renaming a constant changes this
     * output.
     */
    override fun toString(): String {
        return name.lowercase()
    }

    fun toDomain(): AdDisplayLocation {
        return when (this) {
            SPLASH -> AdDisplayLocation.SPLASH
            HOME -> AdDisplayLocation.HOME
        }
    }
}
