/*
 * run ignores every kind but 3; for kind 3, a target that isn't a RecyclerView makes the cast
 * throw.
 */
package app.dispatch

import androidx.recyclerview.widget.RecyclerView

/**
 * A posted update; kind 3 redraws a carousel's item decorations after its adapter changed.
 */
class CloseRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        if (kind == 3) (target as RecyclerView).invalidateItemDecorations()
    }
}
