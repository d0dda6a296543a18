/*
 * Sealed base that gives PAd and PPreshow a shared id and thumbnail.
 */
package com.talvelin.app.presentation.models.home

sealed class PHomePagerItem {
    abstract val id: String
    abstract val thumbnail: String
}
