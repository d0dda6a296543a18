/*
 * Shortcuts asking whether the list can scroll further down (direction 1) or up (direction -1).
 */
package com.dranebex.ui.utils.extensions

import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.canScrollDown() = canScrollVertically(1)

internal fun RecyclerView.canScrollUp() = canScrollVertically(-1)
