/*
 * Holds a drawable with its cached flag and sample size as a FetchResult with value equality.
 * equals compares all three fields and hashCode mixes the same three, so equal results hash alike.
 */
package app.image.fetch

import android.graphics.drawable.Drawable
import hashing.HashUtils
import ordinals.OrdinalUtils

class DrawableResult(
    @JvmField val drawable: Drawable,
    @JvmField val isCached: Boolean,
    @JvmField val sampleSize: Int
) :FetchResult(){

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is DrawableResult) {
            if (drawable == other.drawable && isCached == other.isCached && sampleSize == other.sampleSize) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The drawable's own hashCode is used, so equality follows that Drawable's equals.
        val base = drawable.hashCode() * 31
        val mixed = HashUtils.combine(isCached, base, 31)
        return OrdinalUtils.hashOf(sampleSize) + mixed
    }
}
