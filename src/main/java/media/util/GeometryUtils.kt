/*
 * Holds stateless helpers: a sorted concurrent map factory, a rounded rectangle whose corners
 * share one radius, a string formatter fed by fields read in a fixed order from a bit reader, a
 * coroutine starter that passes suspension through, and a corner-equality test.
 */
package media.util

import hx.c0_2
import java.util.concurrent.ConcurrentSkipListMap
import qe.g0_2
import qe.w_2
import vf.d0_2
import codec2.oc_2

class GeometryUtils : MapFactory {

    override fun newMap(): Any {
        // ConcurrentSkipListMap keeps keys sorted, so keys put into it must be comparable with one
        // another or insertion throws ClassCastException.
        return ConcurrentSkipListMap<Any, Any>()
    }

    companion object {
        @JvmField
        val HEADER_BYTES = byteArrayOf(0, 0, 0, 1)

        /**
         * The array has four entries, so the two-bit compatibilityId (0 to 3) always indexes
         * inside it.
         */
        @JvmField
        val EMPTY_STRINGS = arrayOf("", "", "", "")

        @JvmField
        val NO_OWNER = j1.e_2(10, "NO_OWNER")

        @JvmStatic
        fun createEmptyState(): v00.d_2 {
            return v00.d_2(false)
        }

        @JvmStatic
        fun createRoundRect(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            corRadius: Long
        ): y1.d_2 {
            // One radius is built from both parts of corRadius and then used for all four corners.
            val radius = d0_2.a(y1.a_2.b(corRadius), y1.a_2.c(corRadius))

            return y1.d_2(
                left, top, right, bottom, radius,
                radius, radius, radius
            )
        }

        @JvmStatic
        fun formatBitfields(reader: w_2): String {
            // The reads consume the reader in sequence, so moving one of them shifts every later
            // field.
            reader.j(24)
            val compatibilityId = reader.e(2)
            val constraintIndicatorFlag = reader.d()
            val profileSpace = reader.e(5)
            var i = 0
            // The 32 flag bits are read in reverse bit order
            var profileCompatibilityFlags = 0
            // Each read sets bit number `bit`: only the first read being set gives 1, and only the
            // last gives 1 shl 31, a negative Int.
            for (bit in 0 until 32) {
                if (reader.d()) {
                    profileCompatibilityFlags = profileCompatibilityFlags or (1 shl bit)
                }
            }
            val constraintBytes = IntArray(6) { reader.e(8) }
            val levelIdc: Int = reader.e(8)
            val builder = StringBuilder(
                g0_2.k(
                    "",
                    EMPTY_STRINGS[compatibilityId],
                    profileSpace,
                    profileCompatibilityFlags,
                    if (constraintIndicatorFlag) 'H' else 'L',
                    levelIdc
                )
            )
            // For [5, 0, 3, 0, 0, 0] the count drops to 3; all zeros give 0, and nothing is
            // appended.
            var numConstraintBytes = constraintBytes.size
            while (numConstraintBytes > 0 && constraintBytes[numConstraintBytes - 1] == 0) {
                numConstraintBytes--
            }
            while (i < numConstraintBytes) {
                builder.append(String.format("", constraintBytes[i]))
                i++
            }
            return builder.toString()
        }

        @JvmStatic
        fun runWithContext(
            continuation: lx.d_2<Any?>,
            content: ux.a_2<*>,
            composer: ux.q_2<*, *, *, *>,
            changed: q00.h_2<*>,
            default: Array<q00.g_2<*>>,
        ): Any? {
            val block = r00.m_2(null, content, composer, changed, default)
            val scope = r00.o_2(continuation, continuation.context)
            val result = oc_2.w(scope, scope, block)
            // A suspended start returns the marker so that the caller suspends too; otherwise the
            // value from oc_2.w is dropped and c0_2.a is returned.
            if (result === mx.a_2.COROUTINE_SUSPENDED) {
                return result
            }
            return c0_2.a
        }

        /**
         * True only when both components of e, f, g_4 and h equal y1.a_2.b(e).
         */
        @JvmStatic
        val y1.d_2.isCircle: Boolean
            get() = (
                    y1.a_2.b(e) == y1.a_2.c(e) &&
                            y1.a_2.b(e) == y1.a_2.b(f) && y1.a_2.b(e) == y1.a_2.c(f) &&
                            y1.a_2.b(e) == y1.a_2.b(g_4) && y1.a_2.b(e) == y1.a_2.c(g_4) &&
                            y1.a_2.b(e) == y1.a_2.b(h) && y1.a_2.b(e) == y1.a_2.c(h))
    }
}
