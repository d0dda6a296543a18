/*
 * Carries the chat history screen's four navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the same string keys. The to* methods write every key they
 * can, and the matching from* methods read them back with the same defaults and checks, so a round
 * trip gives equal arguments. Each object value is stored as Parcelable or Serializable, chosen by
 * a reflection check at call time on which interface its class implements.
 */
package com.dranebex.ui.ui.chathistory

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.ui.model.KusDescribeAttributes
import java.io.Serializable
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

/**
 * Only the default message has no default value, so callers must always pass it, even as null; the
 * id falls back to "-1".
 */
public data class KusChatHistoryFragmentArgs(
  public val openNewConversationWithDefaultMessage: KusInitialMessage?,
  public val openConversationWithId: String = "-1",
  public val openNewConversationWithDescription: KusDescribeAttributes? = null,
  public val openNewConversationWithTitle: String? = null
) : NavArgs {
  /**
   * Writes every field, including nulls, so fromBundle later finds all keys present; for example,
   * args with a null message and default id come back as id "-1", null message, null description
   * and null title.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("openConversationWithId", this.openConversationWithId)
    // Parcelable is checked first and wins if a class implements both interfaces; a null value is
    // still stored as an entry, so its key counts as present.
    if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
      result.putParcelable("openNewConversationWithDefaultMessage", this.openNewConversationWithDefaultMessage as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
      result.putSerializable("openNewConversationWithDefaultMessage", this.openNewConversationWithDefaultMessage as Serializable?)
    } else {
      // Throws here instead of leaving out the key, which fromBundle treats as required.
      throw UnsupportedOperationException(KusInitialMessage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // This check has no else branch: if the class is neither Parcelable nor Serializable, the key
    // is not written and fromBundle reads the description as null.
    if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
      result.putParcelable("openNewConversationWithDescription",
          this.openNewConversationWithDescription as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
      result.putSerializable("openNewConversationWithDescription",
          this.openNewConversationWithDescription as Serializable?)
    }
    // Written even when null, so the key exists and getString later returns null.
    result.putString("openNewConversationWithTitle", this.openNewConversationWithTitle)
    return result
  }

  /**
   * Mirrors toBundle key for key and with the same interface checks, so fromSavedStateHandle
   * applies the same rules.
   */
  @SuppressLint("RestrictedApi")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("openConversationWithId", this.openConversationWithId)
    if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
      result.set("openNewConversationWithDefaultMessage", this.openNewConversationWithDefaultMessage as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
      result.set("openNewConversationWithDefaultMessage", this.openNewConversationWithDefaultMessage as Serializable?)
    } else {
      throw UnsupportedOperationException(KusInitialMessage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
      result.set("openNewConversationWithDescription", this.openNewConversationWithDescription as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
      result.set("openNewConversationWithDescription", this.openNewConversationWithDescription as Serializable?)
    }
    result.set("openNewConversationWithTitle", this.openNewConversationWithTitle)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): KusChatHistoryFragmentArgs {
      // Set before any read so Parcelable values of this module's classes can be unmarshalled from
      // the bundle.
      bundle.setClassLoader(KusChatHistoryFragmentArgs::class.java.getClassLoader())
      val _openConversationWithId : String
      // A present key holding null is rejected, while an absent key falls back to "-1", the same
      // as the constructor default.
      if (bundle.containsKey("openConversationWithId")) {
        _openConversationWithId = bundle.getString("openConversationWithId") ?:
            throw IllegalArgumentException("Argument \"openConversationWithId\" is marked as non-null but was passed a null value.")
      } else {
        _openConversationWithId = "-1"
      }
      // The key must exist even though its value may be null; a bundle from toBundle always
      // passes, because toBundle either writes this key or throws.
      if (!bundle.containsKey("openNewConversationWithDefaultMessage")) {
        throw IllegalArgumentException("Required argument \"openNewConversationWithDefaultMessage\" is missing and does not have an android:defaultValue")
      }
      val _openNewConversationWithDefaultMessage : KusInitialMessage?
      if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java) ||
          Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
        // The cast throws ClassCastException if another type is stored under the key, while a
        // stored null passes through as null.
        _openNewConversationWithDefaultMessage =
            bundle.get("openNewConversationWithDefaultMessage") as KusInitialMessage?
      } else {
        throw UnsupportedOperationException(KusInitialMessage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      val _openNewConversationWithDescription : KusDescribeAttributes?
      if (bundle.containsKey("openNewConversationWithDescription")) {
        if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java) ||
            Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
          _openNewConversationWithDescription =
              bundle.get("openNewConversationWithDescription") as KusDescribeAttributes?
        } else {
          throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        _openNewConversationWithDescription = null
      }
      @Suppress("UNCHECKED_CAST")
      val _openNewConversationWithTitle : String?
      if (bundle.containsKey("openNewConversationWithTitle")) {
        // Bundle.getString returns null both for a stored null and for a value that is not a
        // String.
        _openNewConversationWithTitle = bundle.getString("openNewConversationWithTitle")
      } else {
        _openNewConversationWithTitle = null
      }
      // Arguments are passed by position in declaration order: message first, then id, description
      // and title.
      return KusChatHistoryFragmentArgs(_openNewConversationWithDefaultMessage, _openConversationWithId,
          _openNewConversationWithDescription, _openNewConversationWithTitle)
    }

    @JvmStatic
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        KusChatHistoryFragmentArgs {
      val _openConversationWithId : String
      // Same rule as fromBundle: null under a present key throws, an absent key means "-1", and a
      // non-String value fails the cast with ClassCastException.
      if (savedStateHandle.contains("openConversationWithId")) {
        _openConversationWithId = savedStateHandle.get<Any?>("openConversationWithId") as String? ?:
            throw IllegalArgumentException("Argument \"openConversationWithId\" is marked as non-null but was passed a null value")
      } else {
        _openConversationWithId = "-1"
      }
      // Presence check for the required key, as in fromBundle, before its possibly null value is
      // read.
      if (!savedStateHandle.contains("openNewConversationWithDefaultMessage")) {
        throw IllegalArgumentException("Required argument \"openNewConversationWithDefaultMessage\" is missing and does not have an android:defaultValue")
      }
      val _openNewConversationWithDefaultMessage : KusInitialMessage?
      if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java) ||
          Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
        _openNewConversationWithDefaultMessage =
            savedStateHandle.get<Any?>("openNewConversationWithDefaultMessage") as KusInitialMessage?
      } else {
        throw UnsupportedOperationException(KusInitialMessage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      val _openNewConversationWithDescription : KusDescribeAttributes?
      if (savedStateHandle.contains("openNewConversationWithDescription")) {
        if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java) ||
            Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
          _openNewConversationWithDescription =
              savedStateHandle.get<Any?>("openNewConversationWithDescription") as KusDescribeAttributes?
        } else {
          throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        _openNewConversationWithDescription = null
      }
      val _openNewConversationWithTitle : String?
      if (savedStateHandle.contains("openNewConversationWithTitle")) {
        // Unlike Bundle.getString, this cast throws on a non-String value instead of returning
        // null.
        _openNewConversationWithTitle = savedStateHandle.get<Any?>("openNewConversationWithTitle") as String?
      } else {
        _openNewConversationWithTitle = null
      }
      return KusChatHistoryFragmentArgs(_openNewConversationWithDefaultMessage, _openConversationWithId,
          _openNewConversationWithDescription, _openNewConversationWithTitle)
    }
  }
}
