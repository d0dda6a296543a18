package com.talvelin.app.presentation.screens.account.referafriend

import androidx.compose.foundation.lazy.LazyListScope

// Lists the friends in reverse order, each one selectable
internal fun friendsListContent(
    state: ReferAFriendUIState,
    onSelect: (String) -> Unit
): LazyListScope.() -> Unit = {
    for (friend in state.friends.asReversed()) {
        // This adds one lazy item per friend, so the last friend in the list is shown first.
        item {
            CloseableText(text = friend) { onSelect(friend) }
        }
    }
}
