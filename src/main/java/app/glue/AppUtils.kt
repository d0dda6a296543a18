// UndeliveredElementException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.glue

import android.graphics.Matrix
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.ui.LabelContent
import app.theme.ThemeContent
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.math.BigInteger
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

class AppUtils(value: Int) {

  companion object {

    /**
     * Passes text and the nullable value unchanged to LabelContent, which is composed as the
     * content of ThemeContent.
     */
    @JvmStatic
    @Composable
    fun ComposeLabel(text: String, value: Int?) {
      ThemeContent {
        LabelContent(text, value)
      }
    }

    @JvmStatic
    @Composable
    @NonRestartableComposable
    fun ComposeLayout(modifier: Modifier) {
      Spacer(modifier)
    }

    /**
     * Returns the array's own iterator, which reads elements from the array as it goes, so later
     * writes to the array are seen.
     */
    @JvmStatic
    fun <E> iteratorOf(
      array: Array<out E>
    ): Iterator<E> {
      return array.iterator()
    }

    /**
     * Runs the handler with no earlier exception. If it throws, the wrapped failure goes to
     * handleCoroutineException with this context, which hands it to the context's
     * CoroutineExceptionHandler or the platform handler. If it returns normally, nothing is
     * reported.
     */
    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun <E> reportUndelivered(
      onUndeliveredElement: (E) -> Unit,
      element: E,
      context: CoroutineContext
    ) {
      val exception = invokeUndeliveredElementHandler(onUndeliveredElement, element, null)
      if (exception != null) {
        handleCoroutineException(context, exception)
      }
    }

    /**
     * Lets callers merge several handler failures into one exception by passing the previous
     * result back in. When the handler succeeds, the argument comes back unchanged, null included.
     */
    @JvmStatic
    fun <E> invokeUndeliveredElementHandler(
      onUndeliveredElement: (E) -> Unit,
      element: E,
      undeliveredElementException: UndeliveredElementException?
    ): UndeliveredElementException? {
      try {
        onUndeliveredElement(element)
      } catch (e: Throwable) {
        // A new wrapper is made for the first failure, or when the thrown object is already the
        // cause. Any other throwable is attached to the existing exception as suppressed.
        if (undeliveredElementException == null || undeliveredElementException.cause === e) {
          return UndeliveredElementException("Exception in undelivered element handler for $element", e)
        }
        undeliveredElementException.addSuppressed(e)
      }
      return undeliveredElementException
    }

    /**
     * Reports only the first null. For example, (a, null, null) throws "at index 1". An empty
     * argument list passes.
     */
    @JvmStatic
    fun checkNoNullElements(vararg values: Any?) {
      for (i in values.indices) {
        if (values[i] == null) {
          throw NullPointerException("at index $i")
        }
      }
    }

    @JvmField
    var sharedInstance: ViewHelper? = null

    /**
     * Scans the attributes in order and returns the value of the first one whose name equals the
     * argument. Outside a START_TAG, attributeCount is -1, so the loop runs zero times and the
     * result is null.
     */
    @JvmStatic
    fun findAttribute(parser: XmlPullParser, name: String?): String? {
      val count = parser.attributeCount

      for(i in 0 until count) {
        val n = parser.getAttributeName(i)

        if (n == name) {
          return parser.getAttributeValue(i)
        }
      }

      return null
    }

    /**
     * Unwraps recursively. A GeneratedComponent is cast to `to`, and Class.cast throws
     * ClassCastException if the types do not match. A manager's generatedComponent() is checked
     * again, so nested managers resolve. A null holder fails at h!! with NullPointerException
     * before the message is built.
     */
    @JvmStatic
    fun <T> findComponent(to: Class<T>, h: Any?): T {
      if (h is GeneratedComponent) {
        return to.cast(h)!!
      } else if (h is GeneratedComponentManager<*>) {
        return findComponent(to, h.generatedComponent())
      } else {
        throw IllegalStateException(
            String.format(
                "Given component holder %s does not implement %s or %s",
                h!!::class.java,
                GeneratedComponent::class.java,
                GeneratedComponentManager::class.java))
      }
    }

    /**
     * Returns the input as it is when b00.l_2.a already yields this same annotations instance.
     */
    @JvmStatic
    fun replaceElement(attributes: b00.b1_2, annotations: my.h_2): b00.b1_2 {
      var result = attributes
      if (b00.l_2.a(result) === annotations) {
        return result
      }

      // Drop the annotations attribute that is already present.
      val existing = result.g().get(b00.l_2.b.b) as b00.k_2?
      if (existing != null) {
        // Copies every entry except the existing one. A new instance is built only if the copy is
        // shorter than result.b.
        if (!result.isEmpty()) {
          val kept = ArrayList<Any?>()
          for (attribute in result.b) {
            if (attribute != existing) {
              kept.add(attribute)
            }
          }
          if (kept.size != result.b.g()) {
            result = b00.b1_2.a_2.c(kept)
          }
        }
      }

      // With empty annotations, the result keeps the old entry removed and gains nothing.
      if (!annotations.iterator().hasNext() && annotations.isEmpty()) {
        return result
      }

      // The new entry is added only if no entry is stored under its key's id. Otherwise the result
      // is returned without it.
      val added = b00.k_2(annotations)
      val key = added.b()
      val id = b00.b1_2.c.b(key)
      if (result.b.get(id) == null) {
        result = if (result.isEmpty()) {
          b00.b1_2(vf.d0_2.z(added))
        } else {
          b00.b1_2.a_2.c(ix.w_2.A0(added, ix.w_2.L0(result) as Collection<*>))
        }
      }
      return result
    }

    /**
     * The returned scope is tied to this lifecycle and is cancelled when the lifecycle is
     * destroyed.
     */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
      val lifecycle = owner.lifecycle
      return lifecycle.coroutineScope
    }

    /**
     * The factory supplies the value read wherever no provider of this local sits above the
     * reader.
     */
    @JvmStatic
    fun <T> createDefaultHolder(defaultFactory: () -> T): ProvidableModifierLocal<T> {
      return modifierLocalOf(defaultFactory)
    }

    /**
     * Empty input maps to the shared b00.b1_2.d. Any other input becomes a one-element set holding
     * a b00.k_2 built from it.
     */
    @JvmStatic
    fun createFromIterable(source: my.h_2): b00.b1_2 {
      return if (source.isEmpty()) b00.b1_2.d else b00.b1_2.a_2.c(vf.d0_2.z(b00.k_2(source)))
    }

    /**
     * Reads only the first size entries of each array. Types 1 and 2 append "[index]", types 3 to
     * 5 append "." plus the name when it is not null, and any other type appends nothing. For
     * example, size 2, types [1, 3], indices [0, _] and names [_, "id"] give "$[0].id".
     */
    @JvmStatic
    fun buildJsonPath(size: Int, tokenTypes: IntArray, names: Array<String?>, indices: IntArray): String {
      return buildString {
        append('$')
        for (i in 0..<size) {
          when (tokenTypes[i]) {
            1, 2 -> {
              append('[')
              append(indices[i])
              append(']')
            }
            3, 4, 5 -> {
              append('.')
              if (names[i] != null) append(names[i])
            }
          }
        }
      }
    }

    /**
     * eventType reports the current event without moving the parser.
     */
    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun isEndTagNamed(parser: XmlPullParser, name: String?): Boolean {
      return parser.eventType == XmlPullParser.END_TAG && parser.name == name
    }

    @JvmStatic
    fun <V : AnimationVector> evaluateAtMillis(
        receiver: VectorizedAnimationSpec<V>, millis: Long, start: V, end: V, startVelocity: V): V {
      // Converts milliseconds to nanoseconds, for example 16 ms to 16,000,000 ns. Inputs above
      // Long.MAX_VALUE / 1,000,000 wrap around.
      return receiver.getValueFromNanos((millis * 1000000L), start, end, startVelocity)
    }

    @JvmStatic
    fun isNone(value: x7.e_2?): Boolean {
      // Uses ==, so a null argument is allowed and gives true only if x7.e_2.c is null too.
      return value == x7.e_2.c
    }

    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun isStartTag(parser: XmlPullParser): Boolean {
      return parser.eventType == XmlPullParser.START_TAG
    }

    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun isStartTagNamed(parser: XmlPullParser, name: String?): Boolean {
      // A null name matches only when the parser's current name is also null.
      return isStartTag(parser) && parser.name == name
    }

    /**
     * Turns Android's 3x3 matrix into a 4x4 array with translation in slots 12 and 13 and an
     * identity z row and column. The array needs at least 16 entries, or the writes past index 8
     * throw.
     */
    @JvmStatic
    fun fillMatrix4x4(matrix: Matrix, values: FloatArray) {
      matrix.getValues(values)

      // All nine values are read first because the two layouts share slots. For example, values[1]
      // holds MSKEW_X but receives skewY.
      val scaleX = values[Matrix.MSCALE_X]
      val skewX = values[Matrix.MSKEW_X]
      val transX = values[Matrix.MTRANS_X]
      val skewY = values[Matrix.MSKEW_Y]
      val scaleY = values[Matrix.MSCALE_Y]
      val transY = values[Matrix.MTRANS_Y]
      val persp0 = values[Matrix.MPERSP_0]
      val persp1 = values[Matrix.MPERSP_1]
      val persp2 = values[Matrix.MPERSP_2]

      values[0] = scaleX
      values[1] = skewY
      values[2] = 0.0f
      values[3] = persp0

      values[4] = skewX
      values[5] = scaleY
      values[6] = 0.0f
      values[7] = persp1

      values[8] = 0.0f
      values[9] = 0.0f
      values[10] = 1.0f
      values[11] = 0.0f

      values[12] = transX
      values[13] = transY
      values[14] = 0.0f
      values[15] = persp2
    }

    @JvmStatic
    fun isOnCurve(x: BigInteger, y: BigInteger, spec: ECParameterSpec): Boolean {
      val curve = spec.curve
      val a = curve.a
      val b = curve.b
      val p = (curve.field as ECFieldFp).p

      // Tests y² ≡ x³ + ax + b (mod p). For example, with p=17, a=2, b=2 and the point (5,1): 1 ≡
      // 137 mod 17 = 1, so the point is on the curve. A curve over a non-prime field throws
      // ClassCastException at the ECFieldFp cast above.
      return y.pow(2).mod(p) == (x.pow(3) + (a * x) + b).mod(p)
    }

    @JvmStatic
    fun writeIntField(parcel: Parcel, fieldId: Int, value: Int) {
      // Puts the field id in the low 16 bits and the payload size 4 in the high 16 bits, so field
      // 3 gives 0x00040003. Ids of 65536 or more run into the size bits.
      parcel.writeInt(fieldId or (4 shl 16))
      parcel.writeInt(value)
    }

    @JvmStatic
    fun writeIntArray(parcel: Parcel, fieldId: Int, values: IntArray?) {
      // A null value writes nothing, so the field is simply absent.
      if (values == null) {
        return
      }
      val packedStart = beginHeader(parcel, fieldId)
      parcel.writeIntArray(values)
      endHeader(parcel, packedStart)
    }

    @JvmStatic
    fun writeIntList(parcel: Parcel, fieldId: Int, list: ArrayList<Int>?) {
      if (list == null) {
        return
      }
      val packedStart = beginHeader(parcel, fieldId)
      val size = list.size
      // Writes the count first, then each element as a plain int.
      parcel.writeInt(size)
      for (i in 0..<size) {
        parcel.writeInt(list[i])
      }
      endHeader(parcel, packedStart)
    }

    @JvmStatic
    fun writeLongField(parcel: Parcel, fieldId: Int, value: Long) {
      // Same header layout as an int field, with size 8.
      parcel.writeInt(fieldId or (8 shl 16))
      parcel.writeLong(value)
    }

    @JvmStatic
    fun writeParcelableField(
        parcel: Parcel, fieldId: Int, value: Parcelable?, flags: Int) {
      if (value == null) {
        return
      }
      // The object's bytes are framed by a header whose length endHeader fills in, so a reader can
      // skip the whole field.
      val packedStart = beginHeader(parcel, fieldId)
      value.writeToParcel(parcel, flags)
      endHeader(parcel, packedStart)
    }

    @JvmStatic
    fun writeStringField(parcel: Parcel, fieldId: Int, value: String?) {
      if (value == null) {
        return
      }
      val packedStart = beginHeader(parcel, fieldId)
      parcel.writeString(value)
      endHeader(parcel, packedStart)
    }

    @JvmStatic
    fun writeStringArray(
        parcel: Parcel, fieldId: Int, values: Array<String>?) {
      if (values == null) {
        return
      }
      val packedStart = beginHeader(parcel, fieldId)
      parcel.writeStringArray(values)
      endHeader(parcel, packedStart)
    }

    @JvmStatic
    fun writeParcelableArray(
        parcel: Parcel, fieldId: Int, values: Array<Parcelable?>?, flags: Int) {
      if (values == null) {
        return
      }
      // Writes the count, then for each slot either 0 for null or a length-prefixed record from
      // writeParcelableElement.
      val packedStart = beginHeader(parcel, fieldId)
      val size = values.size
      parcel.writeInt(size)
      for (i in 0..<size) {
        val value = values[i]
        if (value == null) {
          parcel.writeInt(0)
        } else {
          writeParcelableElement(parcel, value, flags)
        }
      }
      endHeader(parcel, packedStart)
    }

    @JvmStatic
    fun writeParcelableList(
        parcel: Parcel, fieldId: Int, list: List<Parcelable?>?) {
      if (list == null) {
        return
      }
      val packedStart = beginHeader(parcel, fieldId)
      val size = list.size
      parcel.writeInt(size)
      for (i in 0..<size) {
        val value = list[i]
        if (value == null) {
          parcel.writeInt(0)
        } else {
          // Unlike the array form, list elements are always written with flags 0.
          writeParcelableElement(parcel, value, 0)
        }
      }
      endHeader(parcel, packedStart)
    }

    @JvmStatic
    fun beginHeader(parcel: Parcel, fieldId: Int): Int {
      // Sets the high 16 bits to all ones (fieldId 5 gives 0xFFFF0005) and writes a zero as the
      // length slot. The returned position, where the payload starts, must be passed to endHeader
      // once the payload is written.
      parcel.writeInt(-65536 or fieldId)
      parcel.writeInt(0)
      return parcel.dataPosition()
    }

    @JvmStatic
    fun endHeader(parcel: Parcel, packedStart: Int) {
      val packedEnd = parcel.dataPosition()
      // The length slot sits 4 bytes before the payload. For example, a payload from 40 to 52
      // writes 12 at 36, and the position then returns to 52 so later writes append.
      parcel.setDataPosition(packedStart - 4)
      parcel.writeInt(packedEnd - packedStart)
      parcel.setDataPosition(packedEnd)
    }

    @JvmStatic
    fun writeParcelableElement(
        parcel: Parcel, value: Parcelable, flags: Int) {
      val startPosition = parcel.dataPosition()
      // A nonzero placeholder that is later overwritten with the element's byte length. The null
      // case writes 0 instead.
      parcel.writeInt(1)
      val writeStartPosition = parcel.dataPosition()
      value.writeToParcel(parcel, flags)
      val endPosition = parcel.dataPosition()
      // Overwrites the placeholder with the number of bytes writeToParcel produced, then moves
      // back to the end.
      parcel.setDataPosition(startPosition)
      val writeSize = endPosition - writeStartPosition
      parcel.writeInt(writeSize)
      parcel.setDataPosition(endPosition)
    }

    @JvmStatic
    public fun Parcel.writeBooleanField(fieldId: Int, value: Boolean) {
      writeIntField(this, fieldId, if (value) 1 else 0)
    }

    @JvmStatic
    public fun Parcel.writeBundleField(
        fieldId: Int,
        bundle: Bundle?
    ) {
      if (bundle == null) {
        return
      }
      val start = beginHeader(this, fieldId)
      writeBundle(bundle)
      endHeader(this, start)
    }

    @JvmStatic
    public fun Parcel.writeByteField(fieldId: Int, value: Byte) {
      // The byte is sign-extended, so -1 is stored as the int -1.
      writeIntField(this, fieldId, value.toInt())
    }

    @JvmStatic
    public fun Parcel.writeByteArrayField(
        fieldId: Int,
        bytes: ByteArray?
    ) {
      if (bytes == null) {
        return
      }
      val start = beginHeader(this, fieldId)
      writeByteArray(bytes)
      endHeader(this, start)
    }

    @JvmStatic
    public fun Parcel.writeFloatField(fieldId: Int, value: Float) {
      // Same layout as writeIntField, with size 4, but the payload holds the float's bits.
      writeInt(fieldId or (4 shl 16))
      writeFloat(value)
    }

    @JvmStatic
    public fun Parcel.writeStrongBinderField(fieldId: Int, binder: IBinder?) {
      // A null binder writes nothing. Otherwise it is framed like the other variable-length
      // fields.
      if (binder == null) {
        return
      }
      val start = beginHeader(this, fieldId)
      writeStrongBinder(binder)
      endHeader(this, start)
    }
  }
}
