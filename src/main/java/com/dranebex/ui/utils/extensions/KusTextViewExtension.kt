/*
 * Cuts a text view's text down to its maxLines after the next layout pass and appends "...",
 * setting the text back as spannable.
 */
package com.dranebex.ui.utils.extensions

import android.text.Layout
import android.view.ViewTreeObserver
import android.widget.TextView

fun TextView.ellipsizeSpannableTextView() {
    val vto: ViewTreeObserver = this.viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first so it runs once; setText below triggers another
            // layout, which would otherwise run this again.
            this@ellipsizeSpannableTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val maxLinesCount = this@ellipsizeSpannableTextView.maxLines
            val layout: Layout = this@ellipsizeSpannableTextView.layout
            val lineCount = layout.lineCount
            if (lineCount > maxLinesCount) {
                // This is the character offset just past the last visible line; with maxLines 2 it
                // is the end of line index 1.
                val lastLineStart = layout.getLineEnd(maxLinesCount-1)
                // Three characters are dropped to make room for the ellipsis, and the cut is
                // clamped at 0 for very short text.
                this@ellipsizeSpannableTextView.setText(
                    this@ellipsizeSpannableTextView.text.subSequence(
                        0,
                        (lastLineStart - "...".length).coerceAtLeast(0)
                    ), TextView.BufferType.SPANNABLE
                )
                this@ellipsizeSpannableTextView.append("...")
            }
        }
    })
}
