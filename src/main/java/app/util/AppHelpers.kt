/*
 * Gathers unrelated static helpers: geometry and key builders, Android and Compose extensions,
 * AES-GCM cipher setup, JSON response parsing, toolbar navigation binding, and a binary patch
 * applier. Patching runs one way. applyPatch checks a header, then reads one instruction byte at a
 * time and sends each to copyFromPatch or copyFromSource. Both helpers share one scratch buffer
 * and check each length against the output still allowed. createAesGcmCipher fills a cipher
 * object's fields in a fixed order: key and nonce, then hash key and table, then counter, then
 * associated data.
 */
package app.util

import android.text.Spanned
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import app.common.ObjectFactory
import app.errors.ApiException
import app.glue.PatchOutput
import app.glue.ScreeningStatus
import app.patch.PatchFormatException
import app.patch.SourceSlice
import app.query.HttpResponse
import app.socket.CloseCode
import app.text.StringProvider
import com.google.crypto.tink.shaded.protobuf.i1_2
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import p0.i0_2
import w0.v_2

class AppHelpers : ObjectFactory {

    /**
     * Each call returns a new, empty, mutable list.
     */
    override fun create(): Any = ArrayList<Any>()

    companion object {
        // Both copy helpers move data in chunks of at most this size, and applyPatch allocates the
        // shared scratch buffer with exactly this size, so a chunk always fits.
        private const val COPY_BUFFER_SIZE = 16384
        // Compared with the first four bytes of a patch, which DataInputStream.readInt reads as a
        // big-endian int.
        private const val FORMAT_MAGIC = -771763713
        // Compared with the single byte that follows the magic value.
        private const val FORMAT_VERSION = 4

        // Shared, mutable and nullable; nothing in this file assigns it, so readers must handle
        // null.
        @JvmField
        var windowManager: WindowManager? = null

        @JvmField
        val defaultCloseCode = CloseCode(1000)

        init {
            CloseCode(1007)
            CloseCode(1008)
            CloseCode(1002)
        }

        @JvmField
        val extensionRegistry = i1_2()

        @JvmStatic
        fun rectFromOffsetSize(offset: Long, size: Long): Rect {
            val left = y1.c_2.d(offset)
            val top = y1.c_2.e(offset)
            val right = y1.e_2.d(size) + y1.c_2.d(offset)
            val bottom = y1.e_2.b(size) + y1.c_2.e(offset)
            return Rect(left, top, right, bottom)
        }

        @JvmStatic
        fun <T> stringKeyOf(value: String): x4.d_2.a_2<T> = x4.d_2.a_2(value)

        // Builds exactly the same key type from the string as stringKeyOf.
        @JvmStatic
        fun <T> preferenceKeyOf(value: String): x4.d_2.a_2<T> = x4.d_2.a_2(value)

        /**
         * Builds an AES-GCM cipher for the key, set up with the given nonce and associated data.
         */
        @JvmStatic
        fun createAesGcmCipher(
            keySpec: SecretKeySpec,
            encrypting: Boolean,
            nonce: ByteArray?,
            associatedText: ByteArray?
        ): q20.a_2 {
            // The block engine is first set up in the requested direction with the raw key bytes.
            val engine = p20.a_2()
            engine.a(encrypting, r20.a_2(keySpec.encoded))
            val cipher = q20.a_2(engine)
            val keyParameter = r20.a_2(keySpec.encoded)
            val nonceCopy = q30.a_2.a(nonce)
            val associatedTextCopy = q30.a_2.a(associatedText)
            cipher.d = encrypting
            cipher.m = null
            cipher.e = true
            val iv = q30.a_2.a(nonceCopy)
            cipher.i = q30.a_2.a(associatedTextCopy)
            cipher.f = 16
            cipher.l = ByteArray(if (encrypting) 16 else 32)
            // A null or empty nonce is rejected before any key-dependent state is derived.
            if (iv == null || iv.size < 1) {
                throw IllegalArgumentException("IV must be at least 1 byte")
            }
            val key = keyParameter.a
            // When encrypting, the same key and nonce must never be used twice.
            if (encrypting) {
                val lastIv = cipher.h
                if (lastIv != null && Arrays.equals(lastIv, iv)) {
                    val lastKey = cipher.g
                    if (lastKey != null && Arrays.equals(lastKey, key)) {
                        throw IllegalArgumentException("cannot reuse nonce for GCM encryption")
                    }
                }
            }
            cipher.h = iv
            cipher.g = key
            // The engine is re-initialised for encryption whatever the direction, because GCM uses
            // only the forward block cipher for both the hash key and the counter blocks.
            engine.a(true, keyParameter)
            // The block starts as zeros and is encrypted in place, since GCM's hash key is the
            // encryption of the zero block under the cipher key.
            val hashKeyBlock = ByteArray(16)
            cipher.j = hashKeyBlock
            engine.b(hashKeyBlock, hashKeyBlock)
            val hashKey = cipher.j
            val multiplier = cipher.b
            // Rebuild the multiplication table unless it already holds this hash key.
            run {
                if (multiplier.b == null) {
                    multiplier.b = Array(256) { LongArray(2) }
                } else {
                    val previousKey = multiplier.a as ByteArray
                    // Differences are OR-ed over all 16 bytes without an early exit. Example:
                    // identical keys leave 0, so (0 or 0) - 1 = -1, shr 31 gives -1 and the table
                    // is kept. Any difference d ≥ 1 gives a value ≥ 0 and shr 31 gives 0, so the
                    // table is rebuilt.
                    var difference = 0
                    for (index in 0 until 16) {
                        difference = difference or (previousKey[index].toInt() xor hashKey[index].toInt())
                    }
                    if (((((difference ushr 1) or (difference and 1)) - 1) shr 31).toByte().toInt() != 0) {
                        return@run
                    }
                }
                // The key is copied into a new array held by the table, so a later change to
                // cipher.j does not alter the key the table was built for.
                val tableKey = ByteArray(16)
                multiplier.a = tableKey
                for (index in 0 until 16) {
                    tableKey[index] = hashKey[index]
                }
                val storedKey = multiplier.a as ByteArray
                val firstEntry = (multiplier.b as Array<LongArray>)[1]
                var offset = 0
                // Entry 1 receives the 16 key bytes as two 64-bit words, each joined from two
                // 32-bit values at byte offsets 0/4 and 8/12, with the first value as the high
                // half.
                for (index in 0 until 2) {
                    val highWord = a10.b_2.I(offset, storedKey)
                    firstEntry[index] = (a10.b_2.I(offset + 4, storedKey).toLong() and 0xffffffffL) or
                            ((highWord.toLong() and 0xffffffffL) shl 32)
                    offset += 8
                }
                val baseEntry = (multiplier.b as Array<LongArray>)[1]
                val low = baseEntry[0]
                val high = baseEntry[1]
                // Shifts entry 1's 128-bit value right by 7 bits across both words, and folds the
                // low bits that fall off back in through the carry XORs.
                val carry = high shl 57
                baseEntry[0] = (carry ushr 7) xor ((low ushr 7) xor carry xor (carry ushr 1) xor (carry ushr 2))
                baseEntry[1] = (low shl 57) or (high ushr 7)
                // Entry i is filled from entry i/2, which a lower index has already filled. Even
                // entries are their half-index entry shifted one bit, and odd entries XOR that
                // result with entry 1. Example: entry 2 comes from entry 1, entry 3 = entry 2 xor
                // entry 1, and entry 4 comes from entry 2. Entry 0 is never written and stays
                // zero.
                for (index in 2 until 256 step 2) {
                    val table = multiplier.b as Array<LongArray>
                    val half = table[index shr 1]
                    val doubled = table[index]
                    val halfLow = half[0]
                    val halfHigh = half[1]
                    // mask is all ones when the top bit of the half entry is set and zero
                    // otherwise, so the constant is XOR-ed in only when a bit would be shifted
                    // out.
                    val mask = halfLow shr 63
                    val doubledLow = ((halfLow xor (mask and 0xE100000000000000uL.toLong())) shl 1) or (halfHigh ushr 63)
                    doubled[0] = doubledLow
                    val doubledHigh = -mask or (halfHigh shl 1)
                    doubled[1] = doubledHigh
                    val first = table[1]
                    val next = table[index + 1]
                    next[0] = doubledLow xor first[0]
                    next[1] = doubledHigh xor first[1]
                }
            }
            cipher.c = null
            val counter = ByteArray(16)
            cipher.k = counter
            val storedIv = cipher.h
            // A 12-byte nonce becomes the initial counter directly: the nonce, then zero bytes,
            // with last byte 1. Any other length is absorbed in 16-byte chunks, then a block
            // holding the nonce length in bits is mixed in. Example: a 16-byte nonce gives one
            // chunk and a length of 128.
            if (storedIv.size == 12) {
                System.arraycopy(storedIv, 0, counter, 0, storedIv.size)
                cipher.k[15] = 1
            } else {
                val length = storedIv.size
                for (index in 0 until length step 16) {
                    cipher.c(index, Math.min(length - index, 16), counter, storedIv)
                }
                val lengthBlock = ByteArray(16)
                // Multiplying as a Long keeps the bit count from overflowing for long nonces.
                a10.b_2.R(8, cipher.h.size * 8L, lengthBlock)
                val initialCounter = cipher.k
                a10.b_2.W(initialCounter, lengthBlock)
                multiplier.c(initialCounter)
            }
            cipher.n = ByteArray(16)
            cipher.o = ByteArray(16)
            cipher.p = ByteArray(16)
            cipher.u = ByteArray(16)
            cipher.v = 0
            cipher.w = 0L
            cipher.x = 0L
            cipher.q = q30.a_2.a(cipher.k)
            cipher.r = -2
            cipher.s = 0
            cipher.t = 0L
            val aad = cipher.i
            // Associated data, when present, is handed to the cipher right after setup; a null
            // value skips this step.
            if (aad != null) {
                cipher.f(aad, aad.size)
            }
            return cipher
        }

        /** Viewport extent along the layout's orientation. */
        @JvmStatic
        fun v_2.viewportMainAxisSize(): Int =
            if (orientation == i0_2.Vertical) h3.k_2.b(a()) else (a() shr 32).toInt()

        // Scanning from -1 returns length when no span of the type starts in range, so any other
        // result means at least one such span exists.
        @JvmStatic
        fun Spanned.hasSpanOfType(type: Class<*>): Boolean =
            nextSpanTransition(-1, length, type) != length

        @Composable
        @JvmStatic
        fun StringProvider.resolveStringFromContext(): String {
            // Reads LocalContext.current, so it can only run during composition.
            return resolveName(LocalContext.current)
        }

        @JvmStatic
        @Throws(ApiException::class)
        fun HttpResponse<String>.parseJsonBody(): b40.c_2 {
            // A null body yields an empty result object instead of an error.
            val parsedBody = body ?: return b40.c_2()
            return try {
                b40.c_2(parsedBody)
            } catch (error: b40.b_2) {
                // A missing Content-Type header leaves the value null, which appears as "null" in
                // the message.
                val contentType = getHeaderValues("Content-Type")?.let { ix.w_2.m0(it) }
                val message = l00.l_2.X(
                    """
                    Exception while parsing response body.
                      Status code: $statusCode
                      Request-Id: $requestId
                      Content-Type: $contentType
                      Body: "$parsedBody"
                """
                )
                // The parse failure is kept as the cause, and the message carries status, request
                // id, content type and the raw body for diagnosis.
                throw ApiException(0, 7, null, null, message, error)
            }
        }

        @JvmStatic
        fun Toolbar.bindToolbarToNavigation(
            navController: androidx.navigation.e_2,
            appBarConfiguration: r5.b_2
        ) {
            // Registers an object built from this toolbar and the configuration with the
            // controller, then routes navigation-icon clicks through another object built from the
            // controller and the configuration.
            navController.b(r5.d_2(this, appBarConfiguration))
            setNavigationOnClickListener(r5.c_2(0, navController, appBarConfiguration))
        }

        @JvmStatic
        fun applyPatch(originalFile: ScreeningStatus, patch: InputStream, output: PatchOutput, targetLength: Long) {
            // One buffer serves every instruction in the patch, so the copy helpers never allocate
            // their own.
            val scratch = ByteArray(COPY_BUFFER_SIZE)
            // Buffering keeps the many single-byte reads of instructions and lengths from each
            // reaching the underlying stream.
            val patchIn = DataInputStream(BufferedInputStream(patch, 4096))

            // Header reads happen outside the try, so a short header throws EOFException and the
            // output is not flushed.
            val magic = patchIn.readInt()
            if (magic != FORMAT_MAGIC) {
                throw PatchFormatException("Unexpected magic=" + String.format("%x", magic))
            }

            // read() returns -1 at end of stream, which also fails this check.
            val version = patchIn.read()
            if (version != FORMAT_VERSION) {
                throw PatchFormatException("Unexpected version=$version")
            }

            // The finally block flushes the output whether the patch ends normally or throws.
            try {
                var emitted = 0L
                while (true) {
                    // Each helper rejects a length above this value, so the total written never
                    // exceeds targetLength. Example: with target 100 and 90 emitted, a length-20
                    // instruction throws "Output length overrun".
                    val availableOutput = targetLength - emitted
                    val instruction = patchIn.read()
                    // Running out of input before the zero terminator is an error; byte 0 ends the
                    // patch.
                    if (instruction == -1) {
                        throw IOException("Patch file overrun")
                    }
                    if (instruction == 0) {
                        return
                    }
                    val length: Int
                    when (instruction) {
                        // Literal bytes from the patch, with a 16-bit or 32-bit length.
                        247 -> {
                            length = patchIn.readUnsignedShort()
                            copyFromPatch(scratch, patchIn, output, length, availableOutput)
                        }
                        248 -> {
                            length = patchIn.readInt()
                            copyFromPatch(scratch, patchIn, output, length, availableOutput)
                        }
                        // Copies from the original file, with offset and length of varying widths.
                        249 -> {
                            val sourceOffset = patchIn.readUnsignedShort().toLong()
                            // read() returns -1 instead of throwing at end of stream, so one-byte
                            // lengths need this explicit check. The wider readers throw
                            // EOFException themselves.
                            length = patchIn.read()
                            if (length == -1) {
                                throw IOException("Unexpected end of patch")
                            }
                            copyFromSource(scratch, originalFile, output, sourceOffset, length, availableOutput)
                        }
                        250 -> {
                            val sourceOffset = patchIn.readUnsignedShort().toLong()
                            length = patchIn.readUnsignedShort()
                            copyFromSource(scratch, originalFile, output, sourceOffset, length, availableOutput)
                        }
                        251 -> {
                            val sourceOffset = patchIn.readUnsignedShort().toLong()
                            // readInt can yield a negative length, which the helper rejects.
                            length = patchIn.readInt()
                            copyFromSource(scratch, originalFile, output, sourceOffset, length, availableOutput)
                        }
                        252 -> {
                            val sourceOffset = patchIn.readInt().toLong()
                            length = patchIn.read()
                            if (length == -1) {
                                throw IOException("Unexpected end of patch")
                            }
                            copyFromSource(scratch, originalFile, output, sourceOffset, length, availableOutput)
                        }
                        253 -> {
                            val sourceOffset = patchIn.readInt().toLong()
                            length = patchIn.readUnsignedShort()
                            copyFromSource(scratch, originalFile, output, sourceOffset, length, availableOutput)
                        }
                        254 -> {
                            val sourceOffset = patchIn.readInt().toLong()
                            length = patchIn.readInt()
                            copyFromSource(scratch, originalFile, output, sourceOffset, length, availableOutput)
                        }
                        255 -> {
                            // A negative offset read here is rejected by copyFromSource.
                            val sourceOffset = patchIn.readLong()
                            length = patchIn.readInt()
                            copyFromSource(scratch, originalFile, output, sourceOffset, length, availableOutput)
                        }
                        // The instruction itself is the length of the literal bytes that follow.
                        else -> {
                            // Instruction values 1 to 246 are literal lengths. Example: byte 5
                            // copies the next 5 patch bytes to the output.
                            length = instruction
                            copyFromPatch(scratch, patchIn, output, length, availableOutput)
                        }
                    }
                    // Counted only after the copy has finished without an exception.
                    emitted += length.toLong()
                }
            } finally {
                output.flush()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyFromSource(
            scratch: ByteArray,
            originalFile: ScreeningStatus,
            output: PatchOutput,
            inputOffset: Long,
            copyLength: Int,
            remainingOutput: Long
        ) {
            // These checks run before any byte is read, so a rejected instruction writes nothing.
            if (copyLength < 0) {
                throw IOException("copyLength negative")
            }
            if (inputOffset < 0) {
                throw IOException("inputOffset negative")
            }
            if (copyLength.toLong() > remainingOutput) {
                throw IOException("Output length overrun")
            }

            try {
                // The slice covers only the requested range of the original file, and its stream
                // is opened from slice-relative position 0 for the slice's full span.
                val slice = SourceSlice(originalFile, inputOffset, copyLength.toLong())
                val byteArrayInputStream = synchronized(slice) {
                    slice.openStream(0L, slice.end - slice.start)
                }

                var remaining = copyLength
                while (remaining > 0) {
                    try {
                        // This local shadows the parameter and holds only the current chunk size.
                        val copyLength = min(remaining, COPY_BUFFER_SIZE)
                        var toRead = copyLength
                        while (toRead > 0) {
                            // read may return fewer bytes than asked, so this loop refills the
                            // chunk at increasing offsets until it is full.
                            val read = byteArrayInputStream.read(
                                scratch, copyLength - toRead, toRead
                            )
                            if (read == -1) {
                                throw IOException("truncated input stream")
                            }
                            toRead -= read
                        }
                        output.write(scratch, 0, copyLength)
                        remaining -= copyLength
                    } catch (e: Throwable) {
                        // Close quietly so the original failure is the one reported.
                        try {
                            byteArrayInputStream.close()
                        } catch (ignored: Throwable) {
                        }
                        throw e
                    }
                }
                // Closed on the normal path; the catch above closes it only when a chunk fails.
                byteArrayInputStream.close()
            } catch (e: EOFException) {
                throw IOException("patch underrun", e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyFromPatch(
            scratch: ByteArray,
            patchIn: DataInputStream,
            output: PatchOutput,
            copyLength: Int,
            remainingOutput: Long
        ) {
            if (copyLength < 0) {
                throw IOException("copyLength negative")
            }
            // The Int is widened for the comparison, so a large remainingOutput cannot wrap.
            if (copyLength > remainingOutput) {
                throw IOException("Output length overrun")
            }

            var remaining = copyLength
            while (remaining > 0) {
                val copyLength = min(remaining, COPY_BUFFER_SIZE)
                try {
                    // readFully throws EOFException if the patch ends mid-chunk; it is replaced
                    // below without keeping the cause.
                    patchIn.readFully(scratch, 0, copyLength)
                    output.write(scratch, 0, copyLength)
                } catch (e: EOFException) {
                    throw IOException("patch underrun")
                }
                remaining -= copyLength
            }
        }
    }
}
