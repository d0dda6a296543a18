// Stand-in for the balloon tooltip library (com.github.skydoves:balloon is not served): the builder
// settings the player makes; sizes are given in dp, as the library takes them.
package com.skydoves.balloon

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.LifecycleOwner

enum class ArrowOrientation { BOTTOM, TOP, START, END }

enum class BalloonAnimation { NONE, ELASTIC, FADE, CIRCULAR, OVERSHOOT }

class Balloon(val context: Context, val builder: Builder) {

    class Builder(val context: Context) {
        private val density = context.resources.displayMetrics.density
        var width = 0
        var arrowSize = 0
        var textSize = 12f
        var paddingLeft = 0
        var paddingTop = 0
        var paddingRight = 0
        var paddingBottom = 0
        var arrowOrientation = ArrowOrientation.BOTTOM
        var cornerRadius = 0f
        var alpha = 1f
        var text: CharSequence = ""
        var textColor = 0
        var textTypeface: Typeface? = null
        var backgroundColor = 0
        var balloonAnimation = BalloonAnimation.FADE
        var lifecycleOwner: LifecycleOwner? = null

        private fun px(dp: Int) = (dp * density + 0.5f).toInt()

        fun setWidth(value: Int) = apply {
            require(value > 0) { "The width of the balloon must bigger than zero." }
            width = px(value)
        }
        fun setArrowSize(value: Int) = apply { arrowSize = px(value) }
        fun setTextSize(value: Float) = apply { textSize = value }
        fun setPaddingLeft(value: Int) = apply { paddingLeft = px(value) }
        fun setPaddingTop(value: Int) = apply { paddingTop = px(value) }
        fun setPaddingRight(value: Int) = apply { paddingRight = px(value) }
        fun setPaddingBottom(value: Int) = apply { paddingBottom = px(value) }
        fun setArrowOrientation(value: ArrowOrientation) = apply { arrowOrientation = value }
        fun setCornerRadius(value: Float) = apply { cornerRadius = value * density }
        fun setAlpha(value: Float) = apply { alpha = value }
        fun setText(value: CharSequence) = apply { text = value }
        fun setTextColor(value: Int) = apply { textColor = value }
        fun setTextTypeface(value: Typeface?) = apply { textTypeface = value }
        fun setBackgroundColor(value: Int) = apply { backgroundColor = value }
        fun setBalloonAnimation(value: BalloonAnimation) = apply { balloonAnimation = value }
        /**
         * Only stored here, whereas the balloon library watches this owner and dismisses the
         * balloon when it is destroyed.
         */
        fun setLifecycleOwner(value: LifecycleOwner?) = apply { lifecycleOwner = value }
        /**
         * Only bundles the settings into a Balloon that has no way to be shown, unlike the
         * library's build, which gives a tooltip popup that can be displayed.
         */
        fun build() = Balloon(context, this)
    }
}
