/*
 * Combines several callback roles in one class that has no fields: log hooks that ignore their
 * input, a byte-array cast, a handler that turns a JSON profile response into a Profile and hands
 * it on, and a task converter that returns a Bundle or throws IOException. The companion adds byte
 * and bounds helpers and scanBoxes. scanBoxes walks the box headers at the start of an input,
 * follows into moov, checks ftyp brands against BOX_TYPES and stops at moof or mvex.
 */
package media.util

import android.net.Uri
import android.os.Bundle
import android.util.Log
import b10.p0_2
import b10.q0_2
import com.facebook.Profile
import ig.Task
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import ka.i0_2
import qe.v_2
import v9.g0_2
import ww.c1_2

class MediaParser : MapFactory, i0_2.a_2, ww.o_2, ig.a_2<Any?, Any?>, jc.e_2<Any?, Any?> {

    override fun a(source: c1_2?, message: String?, throwable: Throwable?) {
    }

    override fun apply(value: Any?): Any? {
        // Null passes through; any non-null value that isn't a ByteArray throws
        // ClassCastException.
        return value as ByteArray?
    }

    override fun b(jsonObject: b40.c_2?) {
        val userId = jsonObject?.y("")
        // A null object or a missing id ends here with a warning, so no Profile is built.
        if (jsonObject == null || userId == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }

        val linkUri = jsonObject.y("link")
        // The link and picture strings become Uri values only when present; absent ones leave
        // those Profile fields null.
        val pictureUri = jsonObject.z("profile_picture", null)
        val profile = Profile(
            userId,
            jsonObject.y("first_name"),
            jsonObject.y("middle_name"),
            jsonObject.y("last_name"),
            jsonObject.y("name"), linkUri?.let { Uri.parse(it) },
            pictureUri?.let { Uri.parse(it) }
        )

        g0_2.d.a().a(profile, true)
    }

    override fun c(error: v9.m_2?) {
        Log.e("Profile", "Got unexpected exception: $error")
    }

    @Throws(IOException::class)
    override fun d(task: Task<Any?>): Any? {
        // When task.n() is true, the task.j() value is cast to Bundle. Otherwise task.i() becomes
        // the cause of the thrown IOException, and it is logged first only if debug logging for
        // the Rpc tag is on.
        if (task.n()) {
            return task.j() as Bundle?
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: ${task.i()}")
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.i())
    }

    override fun e(source: c1_2?, throwable: Throwable?, message: String?, vararg args: Any?) {
    }

    override fun f(source: c1_2?): Boolean {
        return false
    }

    override fun newMap(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun h(source: c1_2?, message: String?, vararg args: Any?) {
    }

    companion object {
        @JvmField
        // The ftyp brands the MP4 extractors read: isom, iso2-6, iso9, avc1, hvc1, hev1, av01, mp41, mp42,
        // 3g2a, 3g2b, 3gr6, 3gs6, 3ge6, 3gg6, "M4V ", "M4A ", "f4v ", kddi, M4VP, "qt  ", MSNV, dby1, isml, piff
        val BOX_TYPES: IntArray = intArrayOf(
            0x69736f6d, 0x69736f32, 0x69736f33, 0x69736f34, 0x69736f35, 0x69736f36, 0x69736f39, 0x61766331,
            0x68766331, 0x68657631, 0x61763031, 0x6d703431, 0x6d703432, 0x33673261, 0x33673262, 0x33677236,
            0x33677336, 0x33676536, 0x33676736, 0x4d345620, 0x4d344120, 0x66347620, 0x6b646469, 0x4d345650,
            0x71742020, 0x4d534e56, 0x64627931, 0x69736d6c, 0x70696666
        )

        /**
         * These three instances behave the same, since the class holds no state.
         */
        @JvmField
        val profileCallback = MediaParser()

        @JvmField
        val rpcCallback = MediaParser()

        @JvmField
        val LOG = MediaParser()

        @JvmStatic
        fun wrapWithName(name: String, b: x00.b_2): p0_2 =
            p0_2(name, q0_2(b))

        // The first value goes into the high 32 bits, the second into the low 32 bits
        @JvmStatic
        fun packFloatPair(v1: Float, v2: Float): Long {
            // For v1 = 1.0f and v2 = 2.0f this yields 0x3F80000040000000; masking v2 stops the
            // sign extension of a negative float from overwriting the high half.
            val high = v1.toBits().toLong()
            val packed = v2.toBits().toLong() and 0xffffffffL or (high shl 32)
            y1.e_2.d
            return packed
        }

        @JvmStatic
        fun regionMatches(
            aOffset: Int,
            bOffset: Int,
            byteCount: Int,
            a: ByteArray,
            b: ByteArray
        ): Boolean {
            // A byteCount of zero or less matches. Offsets aren't checked, so a range past the end
            // of either array throws ArrayIndexOutOfBoundsException.
            if (byteCount > 0) {
                for (i in 0 until byteCount) {
                    if (a[i + aOffset] != b[i + bOffset]) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun checkBounds(size: Long, offset: Long, byteCount: Long) {
            // Infix or binds tighter than <, so the first test is negative when either value is.
            // Comparing size - offset avoids overflowing offset + byteCount. Example: size 10,
            // offset 4 and byteCount 7 throw, because 6 < 7.
            if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun centerOf(size: Long): Long = a00.c_2.a(y1.e_2.d(size) / 2.0f, y1.e_2.b(size) / 2.0f)

        @JvmStatic
        fun e20.i_2.valueOrDefault(value: Int): Int {
            // Only -1234567890 is replaced by e(); every other value, negatives included, is
            // returned unchanged.
            if (value == -1234567890) {
                return e()
            }
            return value
        }

        // Peeks at the leading boxes, looking for a compatible brand and for fragmentation boxes
        @JvmStatic
        fun scanBoxes(
            input: dd.i_2,
            foundAvc1: Boolean,
            foundHvc1: Boolean
        ): Boolean {
            val inputLength = input.a()
            // The limit is the input length when that is known and at most 4096, else 4096: a
            // length of 1000 stays 1000, and an unknown length (-1) gives 4096.
            var frameBytesToSearch =
                (if (inputLength != -1L && inputLength <= 4096L) inputLength else 4096L).toInt()
            val scratch = v_2(64)
            var bytesSearched = 0
            var foundNonSupportedBox = false
            var foundLeaf = false
            while (bytesSearched < frameBytesToSearch) {
                var atomSize: Long
                val i: Int
                scratch.w(8)
                // Each pass peeks an eight-byte header, a 32-bit size followed by a type; a failed
                // peek ends the scan with whatever has been found so far.
                if (input.c(scratch.a, 0, 8, true)) {
                    atomSize = scratch.q()
                    val atomType = scratch.c()

                    // A size of 1 means a 64-bit size follows, which makes the header 16 bytes. A
                    // size of 0 means the box runs to the end of the input; that size is computed
                    // only when the length is known, otherwise 0 fails the check below.
                    if (atomSize == 1L) {
                        input.k(scratch.a, 8, 8)
                        i = 16
                        scratch.y(16)
                        atomSize = scratch.j()
                    } else {
                        if (atomSize == 0L) {
                            val endPosition = input.a()
                            if (endPosition != -1L) {
                                atomSize = endPosition - input.d() + 8
                            }
                        }
                        i = 8
                    }
                    // A size smaller than its own header is malformed and rejects the input.
                    if (atomSize < i) {
                        return false
                    }
                    bytesSearched += i
                    if (atomType == 1836019574) { // moov container
                        // Only the header of moov is counted, so the scan continues into its
                        // children. The limit grows by the box size, for example 4096 plus 2000
                        // gives 6096, capped at the input length.
                        frameBytesToSearch += atomSize.toInt()
                        if (inputLength != -1L && frameBytesToSearch > inputLength) {
                            frameBytesToSearch = inputLength.toInt()
                        }
                        continue
                    } else if (atomType == 1836019558 || atomType == 1836475768) { // found a moof/mvex atom, don't recurse further
                        foundLeaf = true
                        break
                    } else if (bytesSearched + atomSize - i < frameBytesToSearch) {
                        val atomDataSize = (atomSize - i).toInt()
                        bytesSearched += atomDataSize
                        if (atomType == 1718909296) {
                            if (atomDataSize < 8) { // ftyp box holds the major brand and the minor version
                                return false
                            }
                            scratch.w(atomDataSize)
                            input.k(scratch.a, 0, atomDataSize)
                            // Entry 0 is the major brand and entry 1 the minor version, which is
                            // skipped; the remaining entries are compatible brands. For example,
                            // 16 data bytes give four entries.
                            val numCompatibleBrands = atomDataSize / 4
                            for (b in 0 until numCompatibleBrands) {
                                if (b == 1) {
                                    scratch.A(4)
                                } else {
                                    val brand = scratch.c()
                                    // Two checks run before the table: the top 24 bits of the
                                    // brand are compared against 3368816, and 1751476579 counts
                                    // only when foundHvc1 is set. The loop then covers all 29
                                    // entries of BOX_TYPES.
                                    var isCompatible = brand ushr 8 == 3368816 || (brand == 1751476579 && foundHvc1)
                                    if (!isCompatible) {
                                        for (j in 0 until 29) {
                                            if (BOX_TYPES[j] == brand) {
                                                isCompatible = true
                                                break
                                            }
                                        }
                                    }
                                    if (isCompatible) {
                                        foundNonSupportedBox = true
                                        break
                                    }
                                }
                            }
                            // An ftyp box with no matching brand rejects the input at once.
                            if (!foundNonSupportedBox) {
                                return false
                            }
                            continue // end of ftyp atom scan
                        } else if (atomDataSize != 0) {
                            input.g(atomDataSize)
                        }
                    } else {
                        break
                    }
                } else {
                    break
                }
            }
            // The result needs a matching brand, plus a moof or mvex box exactly when foundAvc1 is
            // true.
            return foundNonSupportedBox && (foundAvc1 == foundLeaf)
        }

        @JvmStatic
        fun toHexString(b: Byte): String {
            val r = CharArray(2)
            val digits = f20.l_2.b
            // The byte is sign-extended before shr, but the 0xf mask keeps both indexes in 0 to
            // 15; for example, -1 gives 15 twice.
            r[0] = digits[b.toInt() shr 4 and 0xf]
            r[1] = digits[b.toInt() and 0xf]
            return String(r)
        }
    }
}
