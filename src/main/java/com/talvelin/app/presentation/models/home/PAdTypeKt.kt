/*
 * Translates each domain AdType constant into the PAdType constant of the same name.
 */
package com.talvelin.app.presentation.models.home

import com.talvelin.domain.model.ads.AdType

/**
 * The when must stay exhaustive, so any new AdType constant needs a branch here.
 */
fun AdType.toPresentation(): PAdType {
    return when (this) {
        AdType.BANNER -> PAdType.BANNER
        AdType.GIF -> PAdType.GIF
        AdType.VIDEO -> PAdType.VIDEO
        AdType.WEB -> PAdType.WEB
        AdType.DEEP_LINK -> PAdType.DEEP_LINK
    }
}
