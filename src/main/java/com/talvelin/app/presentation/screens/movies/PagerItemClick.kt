/*
 * Click handler bound to one pager item; invoking it passes the whole item, not an id, to
 * onItemClick.
 */
package com.talvelin.app.presentation.screens.movies

import com.talvelin.app.presentation.models.home.PHomePagerItem

internal class PagerItemClick(
    private val onItemClick: (PHomePagerItem) -> Unit,
    private val item: PHomePagerItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
