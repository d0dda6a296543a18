/*
 * Holds the sheet's two navigation arguments, the csat survey and the isLocked flag, and moves
 * them to and from a Bundle or a SavedStateHandle under the keys "csat" and "isLocked". The two
 * to-methods write both keys, and the companion's from-methods read them back. Reading throws
 * IllegalArgumentException when either key is missing or csat is null. csat is stored as
 * Parcelable or Serializable depending on which interface KusSatisfaction implements, and
 * UnsupportedOperationException is thrown if it implements neither.
 */
package com.dranebex.ui.ui.chat.csat

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dranebex.core.models.chat.KusSatisfaction
import java.io.Serializable

data class KusCsatResponseBottomSheetArgs(
  val csat: KusSatisfaction,
  val isLocked: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
      result.putParcelable("csat", this.csat as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
      result.putSerializable("csat", this.csat as Serializable)
    } else {
      throw UnsupportedOperationException(KusSatisfaction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isLocked", this.isLocked)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can read what this writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
      result.set("csat", this.csat as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
      result.set("csat", this.csat as Serializable)
    } else {
      throw UnsupportedOperationException(KusSatisfaction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isLocked", this.isLocked)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KusCsatResponseBottomSheetArgs {
      // Lets the bundle rebuild a custom Parcelable with this module's class loader, which avoids
      // ClassNotFoundException when unmarshalling.
      bundle.classLoader = KusCsatResponseBottomSheetArgs::class.java.classLoader
      val __csat : KusSatisfaction?
      if (bundle.containsKey("csat")) {
        if (Parcelable::class.java.isAssignableFrom(KusSatisfaction::class.java) ||
            Serializable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
          // bundle.get returns the value whichever way it was stored, so one cast covers both the
          // Parcelable and Serializable cases.
          __csat = bundle.get("csat") as KusSatisfaction?
        } else {
          throw UnsupportedOperationException(KusSatisfaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The constructor takes a non-null KusSatisfaction, so a stored null is rejected here
        // rather than passed on.
        if (__csat == null) {
          throw IllegalArgumentException("Argument \"csat\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"csat\" is missing and does not have an android:defaultValue")
      }
      val __isLocked : Boolean
      // getBoolean returns false for a missing key, so the presence check is what makes the
      // argument required.
      if (bundle.containsKey("isLocked")) {
        __isLocked = bundle.getBoolean("isLocked")
      } else {
        throw IllegalArgumentException("Required argument \"isLocked\" is missing and does not have an android:defaultValue")
      }
      return KusCsatResponseBottomSheetArgs(__csat, __isLocked)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KusCsatResponseBottomSheetArgs {
      val __csat : KusSatisfaction?
      if (savedStateHandle.contains("csat")) {
        if (Parcelable::class.java.isAssignableFrom(KusSatisfaction::class.java) ||
            Serializable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
          __csat = savedStateHandle.get<KusSatisfaction?>("csat")
        } else {
          throw UnsupportedOperationException(KusSatisfaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__csat == null) {
          throw IllegalArgumentException("Argument \"csat\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"csat\" is missing and does not have an android:defaultValue")
      }
      // Nullable because the handle can hold a null under the key; such a value is rejected, and
      // the smart cast then lets it reach the constructor as a plain Boolean.
      val __isLocked : Boolean?
      if (savedStateHandle.contains("isLocked")) {
        __isLocked = savedStateHandle["isLocked"]
        if (__isLocked == null) {
          throw IllegalArgumentException("Argument \"isLocked\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isLocked\" is missing and does not have an android:defaultValue")
      }
      return KusCsatResponseBottomSheetArgs(__csat, __isLocked)
    }
  }
}
