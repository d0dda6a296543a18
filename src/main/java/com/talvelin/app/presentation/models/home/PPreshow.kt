/*
 * A preshow entry in the PHomePagerItem family that adds a video URL.
 */
package com.talvelin.app.presentation.models.home

data class PPreshow(
    override val id: String,
    override val thumbnail: String,
    val videoUrl: String
) : PHomePagerItem()
