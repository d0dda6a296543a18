package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ads.AdType
import yr.p_2
import yr.r_2

@r_2(generateAdapter = false)
@Keep
enum class ApiAdType {
    @p_2(name = "banner") BANNER,
    @p_2(name = "gif") GIF,
    @p_2(name = "video") VIDEO,
    @p_2(name = "web") WEB,
    @p_2(name = "deeplink") DEEPLINK;

    /**
     * Lowercases the name, so DEEPLINK gives "deeplink", with no underscore.
     */
    override fun toString(): String {
        return name.lowercase()
    }

    fun toDomain(): AdType {
        return when (this) {
            BANNER -> AdType.BANNER
            GIF -> AdType.GIF
            VIDEO -> AdType.VIDEO
            WEB -> AdType.WEB
            // This is the only mapping whose names differ: DEEPLINK becomes DEEP_LINK.
            DEEPLINK -> AdType.DEEP_LINK
        }
    }
}
