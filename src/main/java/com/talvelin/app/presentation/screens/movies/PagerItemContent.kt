/*
 * Builds the composable for one page of the home pager. It picks an item by wrapping the page
 * index around the list and shows that item's thumbnail cropped to 16:9 with 8dp horizontal
 * padding. Taps go through a remembered PagerItemClick.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.talvelin.app.presentation.models.home.PHomePagerItem

import app.ui.TalveLinImage

/**
 * items must not be empty, since index % items.size would divide by zero; with 3 items, page index
 * 7 shows items[1], so the pager can run past the list and loop.
 */
internal fun PagerItemContent(
    index: Int,
    items: List<PHomePagerItem>,
    onItemClick: (PHomePagerItem) -> Unit,
): @Composable () -> Unit = {
    // Wraps the page index around the item list.
    val item = items[index % items.size]

    // Reuses the click handler while the callback and the item stay the same.
    val onItemClickAction = remember(onItemClick, item) { PagerItemClick(onItemClick, item) }

    TalveLinImage(
        Modifier
            .aspectRatio(
                16f / 9,
            ).padding(
                horizontal = 8.dp,
            ).clickable(
                onClick = onItemClickAction,
            ),
        item.thumbnail,
        null,
        contentScale = ContentScale.Crop,
    )
}
