/*
 * Carries the one required categoryId argument of the subcategory screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key categoryId. Both readers reject a missing key
 * or a null value with IllegalArgumentException, so an instance built by them always holds a
 * non-null id.
 */
package com.dranebex.ui.ui.kb.subcategory

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

internal data class KusKbSubCategoryFragmentArgs(
    val categoryId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        return result
    }

    /**
     * Writes the same key toBundle uses, so fromSavedStateHandle reads it back unchanged.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("categoryId", this.categoryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KusKbSubCategoryFragmentArgs {
            // Sets the class loader before any read so the bundle's values unparcel with this
            // module's classes.
            bundle.classLoader = KusKbSubCategoryFragmentArgs::class.java.classLoader
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getString("categoryId")
                if (__categoryId == null) {
                    throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            return KusKbSubCategoryFragmentArgs(__categoryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                KusKbSubCategoryFragmentArgs {
            val __categoryId : String?
            if (savedStateHandle.contains("categoryId")) {
                // Applies the same two checks as fromBundle, using the handle's contains and get.
                __categoryId = savedStateHandle["categoryId"]
                if (__categoryId == null) {
                    throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            return KusKbSubCategoryFragmentArgs(__categoryId)
        }
    }
}
