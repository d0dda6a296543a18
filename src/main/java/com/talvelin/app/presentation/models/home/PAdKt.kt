/*
 * Maps a domain Ad onto PAd, converting its type through AdType.toPresentation.
 */
package com.talvelin.app.presentation.models.home

import com.talvelin.domain.model.ads.Ad

fun Ad.toPresentation(): PAd = PAd(id, type.toPresentation(), source, thumbnail)
