/*
 * Converts short arrays to byte arrays and back in one, two and three dimensions, compares short
 * arrays, supplies a remembered session host to Compose, and maps indices between two layouts
 * whose offset grows by one every five indices going down and every four going up. The conversion
 * and comparison helpers are companion extension functions marked JvmStatic, so Kotlin calls them
 * on the array and Java calls them as static methods on the class. The index mapping and visitor
 * callbacks live on instances.
 */
package app.codec

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import core.Converter
import descriptor.ClassDescriptor
import handler.TypeHandler
import host.ContextSessionHost
import host.DefaultSessionHost
import host.HostConfigLocals
import host.SessionHost
import mapping.IndexMapping
import types.TypeModel
import codegen.descriptors.ErrorVisitor

/**
 * Converts between short and unsigned byte arrays and maps indices between two layouts.
 */
class ShortArrayCodec() : ErrorVisitor, IndexMapping, TypeHandler {

    constructor(resources: Resources) : this()

    companion object {

        @JvmField
        val shared = ShortArrayCodec()

        @JvmField
        val converter = Converter()

        /**
         * Converts a ShortArray to a ByteArray, keeping the low 8 bits of each value.
         */
        @JvmStatic
        fun ShortArray.toByteArray(): ByteArray {

            val b_3 = ByteArray(this.size)

            for (i in this.indices) {
                // toByte keeps only the low 8 bits, so 200 becomes -56 and 300 becomes 44; values
                // outside 0..255 don't survive a round trip through toShortArray.
                b_3[i] = this[i].toByte()
            }
            return b_3
        }

        /**
         * Converts a ByteArray to a ShortArray, reading each byte as unsigned.
         */
        @JvmStatic
        fun ByteArray.toShortArray(): ShortArray {
            val s = ShortArray(this.size)
            for (i in this.indices) {
                // Masking with 0xFF undoes sign extension: byte -56 widens to Int -56, and -56 and
                // 0xFF is 200, so every result lies in 0..255.
                s[i] = (this[i].toInt() and 0xFF).toShort()
            }
            return s
        }

        /**
         * Converts a 2D ShortArray to a 2D ByteArray.
         */
        @JvmStatic
        fun Array<ShortArray>.toByteArray2D(): Array<ByteArray> {
            // Width comes from the first row only: an empty outer array throws
            // IndexOutOfBoundsException, and every other row must be at least as long as the
            // first, since only that many values are copied from each row.
            val columns = this[0].size
            val result = Array(this.size) { ByteArray(columns) }
            for (i in this.indices) {
                for (j in this[0].indices) {
                    result[i][j] = this[i][j].toByte()
                }
            }
            return result
        }

        /**
         * Converts a 2D ByteArray to a 2D ShortArray, reading each byte as unsigned.
         */
        @JvmStatic
        fun Array<ByteArray>.toShortArray2D(): Array<ShortArray> {
            val columns = this[0].size
            val result = Array(this.size) { ShortArray(columns) }
            for (i in this.indices) {
                for (j in this[0].indices) {
                    result[i][j] = (this[i][j].toInt() and 0xFF).toShort()
                }
            }
            return result
        }

        /**
         * Converts a 3D ShortArray to a 3D ByteArray.
         */
        @JvmStatic
        fun Array<Array<ShortArray>>.toByteArray3D(): Array<Array<ByteArray>> {
            // Depth and width come from the first plane and its first row, so an empty array
            // throws and every inner array must be at least as long as these; the 2D rules apply
            // on both inner levels.
            val rows = this[0].size
            val columns = this[0][0].size
            val result = Array(this.size) { Array(rows) { ByteArray(columns) } }
            for (i in this.indices) {
                for (j in this[0].indices) {
                    for (k in this[0][0].indices) {
                        result[i][j][k] = this[i][j][k].toByte()
                    }
                }
            }
            return result
        }

        /**
         * Converts a 3D ByteArray to a 3D ShortArray, reading each byte as unsigned.
         */
        @JvmStatic
        fun Array<Array<ByteArray>>.toShortArray3D(): Array<Array<ShortArray>> {
            val rows = this[0].size
            val columns = this[0][0].size
            val result = Array(this.size) { Array(rows) { ShortArray(columns) } }
            for (i in this.indices) {
                for (j in this[0].indices) {
                    for (k in this[0][0].indices) {
                        result[i][j][k] = (this[i][j][k].toInt() and 0xFF).toShort()
                    }
                }
            }
            return result
        }

        /**
         * Compares two ShortArrays.
         */
        @JvmStatic
        fun ShortArray.equalsShortArray(other: ShortArray): Boolean {
            if (this.size != other.size) return false

            var isEqual = true
            // Every element is compared with a non-short-circuit and, from the last index to the
            // first, so a mismatch doesn't stop the loop; two empty arrays are equal.
            for (i in this.indices.reversed()) {
                isEqual = isEqual and (this[i] == other[i])
            }
            return isEqual
        }

        /**
         * Compares two 2D ShortArrays.
         */
        @JvmStatic
        fun Array<ShortArray>.equalsShortArray2D(other: Array<ShortArray>): Boolean {
            if (this.size != other.size) return false

            var arraysAreEqual = true
            for (i in this.indices.reversed()) {
                // equalsShortArray checks each row's length itself, so rows may differ in width as
                // long as matching rows agree; every row is still compared after a mismatch.
                arraysAreEqual = arraysAreEqual and this[i].equalsShortArray(other[i])
            }

            return arraysAreEqual
        }

        /**
         * Returns a [SessionHost] built from the current context and host configuration,
         * remembered for both, or [DefaultSessionHost] when no configuration is provided.
         */
        @Composable
        @JvmStatic
        fun rememberLocalWindowInfo(): SessionHost {
            val context = LocalContext.current
            val config = HostConfigLocals.LocalHostConfig.current
            val windowInfo: SessionHost = if (config != null) {
                remember(context, config) {
                    ContextSessionHost(context, config)
                }
            } else {
                DefaultSessionHost
            }

            return windowInfo
        }
    }

    override fun onError(classDescriptor: ClassDescriptor?) {}

    override fun onWarning(classDescriptor: ClassDescriptor) {}

    /**
     * Never returns normally: it always throws AssertionError listing the set's elements joined
     * with commas, so the TypeModel return type only lets it stand where a value is expected.
     */
    fun createIntersectionError(types: LinkedHashSet<*>): TypeModel {
        throw AssertionError(
            "There should be no intersection type in existing descriptors, but found: " +
                    types.joinToString()
        )
    }

    /**
     * Worked values: 3 stays 3, 7 becomes 6, 12 becomes 10 and 25 becomes 21; 4 and 5 both map to
     * 4, and likewise two inputs share each of 8, 12 and 16.
     */
    override fun shiftIndexDown(index: Int): Int =
        if (index <= 4) {
            index
        } else if (index <= 9) {
            index - 1
        } else if (index <= 14) {
            index - 2
        } else if (index <= 19) {
            index - 3
        } else {
            index - 4
        }

    /**
     * Worked values: 10 becomes 12 and 12 becomes 15; results never include 4, 9, 14 or 19, and
     * shiftIndexDown(shiftIndexUp(i)) returns i for every i.
     */
    override fun shiftIndexUp(index: Int): Int = if (index <= 3) {
        index
    } else if (index <= 7) {
        index + 1
    } else if (index <= 11) {
        index + 2
    } else if (index <= 15) {
        index + 3
    } else {
        index + 4
    }
}
