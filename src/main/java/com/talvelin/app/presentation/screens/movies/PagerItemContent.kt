package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.talvelin.app.presentation.models.home.PHomePagerItem

import app.ui.TalveLinImage

/**
 * An empty items list makes index % items.size throw ArithmeticException. A larger index wraps, so
 * index 5 with 3 items shows items[2].
 */
internal class PagerItemContent(
    private val index: Int,
    private val items: List<PHomePagerItem>,
    private val onItemClick: (PHomePagerItem) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips drawing when the inputs are unchanged and the composer allows skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Wraps the page index around the item list.
            val item = items[index % items.size]

            // Reuses the click handler while the callback and the item stay the same.
            composer.startReplaceableGroup(-1612187329)
            val invalid = composer.changedInstance(onItemClick) or composer.changed(item)
            var onItemClickAction = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, so the first composition always
            // builds a handler.
            if (invalid || onItemClickAction === Composer.Empty) {
                onItemClickAction = PagerItemClick(onItemClick, item)
                composer.updateRememberedValue(onItemClickAction)
            }
            composer.endReplaceableGroup()

            // Draws a 16:9 cropped image with 8 dp side padding. Tapping calls onItemClick with
            // the wrapped item.
            TalveLinImage(
                Modifier
                    .aspectRatio(
                        16f / 9,
                    ).padding(
                        horizontal = 8.dp,
                    ).clickable(
                        onClick = onItemClickAction as () -> Unit,
                    ),
                item.thumbnail,
                null,
                null,
                ContentScale.Crop,
                0f,
                null,
                null,
                composer,
                24576,
                236,
            )
        }
    }
}
