/*
 * Enumerates the five kinds of content an ad may carry.
 */
package com.talvelin.domain.model.ads

enum class AdType {
    BANNER,
    GIF,
    VIDEO,
    WEB,
    DEEP_LINK,
}
