/*
 * Builds a lazy-list item lambda rendering label text in bodySmall style with 12dp side padding,
 * no top padding and 8dp below.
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
 * It is the same as the caption item except that its top padding is 0dp rather than 4dp.
 */
fun TicketTypeLabelItem(text: String): @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 8.dp),
        text = text,
        style = MaterialTheme.typography.bodySmall
    )
}
