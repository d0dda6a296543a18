/*
 * Draws a lock-guarded list of Graphic objects over a view and keeps a matrix that scales, centers
 * and optionally mirrors image-space coordinates into view space. Callers add graphics from any
 * thread, clear them each frame, and set imageWidth, imageHeight and mirrored. onDraw rebuilds the
 * matrix lazily, only when transformDirty is true.
 */
package com.talvelin.app.preshow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import app.preshow2.GraphicOverlayLayoutListener

class GraphicOverlay(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    val lock = Any()
    private val graphics = ArrayList<Graphic>()
    private val transformMatrix = Matrix()

    var imageWidth = ZERO
    var imageHeight = ZERO
    private var scale = 1f
    private var offsetX = 0f
    private var offsetY = 0f
    var mirrored = false
    var transformDirty = true

    init {
        addOnLayoutChangeListener(GraphicOverlayLayoutListener(this))
    }

    fun addGraphic(graphic: Graphic) {
        synchronized(lock) {
            graphics.add(graphic)
        }
    }

    // Drops the last frame's graphics and redraws, so each frame shows only its own.
    fun clear() {
        synchronized(lock) {
            graphics.clear()
        }
        postInvalidate()
    }

    private fun updateTransformationMatrix() {
        // The matrix is rebuilt only when it is marked dirty and a positive image size has been
        // set; otherwise the previous scale, offsets and matrix stay in use.
        if (transformDirty && imageWidth > 0 && imageHeight > 0) {
            val viewAspectRatio = width.toFloat() / height
            val imageAspectRatio = imageWidth.toFloat() / imageHeight

            offsetX = 0f
            offsetY = 0f

            // Scale the image to fill the view and center the part that overflows on one axis.
            if (viewAspectRatio > imageAspectRatio) {
                scale = width.toFloat() / imageWidth
                offsetY = (width / imageAspectRatio - height) / 2
            } else {
                scale = height.toFloat() / imageHeight
                offsetX = (height * imageAspectRatio - width) / 2
            }

            transformMatrix.reset()
            transformMatrix.setScale(scale, scale)
            transformMatrix.postTranslate(-offsetX, -offsetY)

            if (mirrored) {
                // This runs after the translate, so the flip is about the view's center in view
                // coordinates.
                transformMatrix.postScale(-1f, 1f, width / 2f, height / 2f)
            }

            transformDirty = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The lock is held while iterating, so addGraphic or clear on another thread cannot change
        // the list mid-draw.
        synchronized(lock) {
            updateTransformationMatrix()
            graphics.forEach {
                it.draw(canvas)
            }
        }
    }

    abstract class Graphic(val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)
    }

    private companion object {
        private const val ZERO = 0
    }
}
