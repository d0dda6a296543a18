/*
 * Builds a lazy-list item lambda rendering caption text in bodySmall style with 12dp side padding,
 * 4dp above and 8dp below.
 */
package com.talvelin.app.presentation.screens.movieoverview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text

/**
 * It differs from the label item only in its 4dp top padding.
 */
fun TicketTypeCaptionItem(text: String): @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 4.dp, bottom = 8.dp),
        text = text,
        style = MaterialTheme.typography.bodySmall
    )
}
