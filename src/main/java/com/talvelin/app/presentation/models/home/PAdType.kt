/*
 * Ad kinds for the presentation layer, matched one to one with AdType.
 */
package com.talvelin.app.presentation.models.home

enum class PAdType {
    BANNER, GIF, VIDEO, WEB, DEEP_LINK
}
