/*
 * An ad entry in the PHomePagerItem family, with type and source.
 */
package com.talvelin.app.presentation.models.home

data class PAd(
    override val id: String,
    val type: PAdType,
    val source: String,
    override val thumbnail: String
) : PHomePagerItem()
