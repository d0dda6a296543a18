/*
 * Holds the single required navigation argument, the conversation id, and converts it to and from
 * a Bundle or a SavedStateHandle under the key "conversationId". Both companion readers throw
 * IllegalArgumentException when the key is absent or its value is null. As a result, an instance
 * built through them always has a non-null id.
 */
package com.dranebex.ui.ui.chat.end

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

internal data class KusEndChatBottomSheetArgs(
    val conversationId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("conversationId", this.conversationId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("conversationId", this.conversationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KusEndChatBottomSheetArgs {
            // The class loader is set before reading so the bundle's contents unparcel with this
            // module's classes.
            bundle.setClassLoader(KusEndChatBottomSheetArgs::class.java.classLoader)
            val __conversationId : String?
            if (bundle.containsKey("conversationId")) {
                __conversationId = bundle.getString("conversationId")
                if (__conversationId == null) {
                    throw IllegalArgumentException(
                            "Argument \"conversationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and" +
                        " does not have an android:defaultValue")
            }
            // Smart cast: both null paths threw, so the id is non-null here.
            return KusEndChatBottomSheetArgs(__conversationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KusEndChatBottomSheetArgs {
            val __conversationId : String?
            if (savedStateHandle.contains("conversationId")) {
                __conversationId = savedStateHandle["conversationId"]
                if (__conversationId == null) {
                    throw IllegalArgumentException(
                            "Argument \"conversationId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and" +
                        " does not have an android:defaultValue")
            }
            return KusEndChatBottomSheetArgs(__conversationId)
        }
    }
}
