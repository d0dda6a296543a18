/*
 * Carries the four navigation arguments of the article screen and converts them to and from a
 * Bundle and a SavedStateHandle. Each reader separates an absent key from a key that is present
 * with a null value. A missing key gets the constructor's default, so writing with toBundle and
 * reading with fromBundle returns an equal instance, and the same holds for the SavedStateHandle
 * pair.
 */
package com.dranebex.ui.ui.kb.articles

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

/**
 * Only articleId always holds a value, falling back to "invalid_page". The other three are
 * nullable and default to null.
 */
data class KusArticleFragmentArgs(
  val articleId: String = "invalid_page",
  val knowledgeBaseId: String? = null,
  val articleUrl: String? = null,
  val articleEmbeddedUrl: String? = null
) : NavArgs {

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Every key is written even when its value is null, so fromSavedStateHandle finds each key
    // present and reads null rather than applying a default.
    val result = SavedStateHandle()
    result.set("articleId", articleId)
    result.set("knowledgeBaseId", knowledgeBaseId)
    result.set("articleUrl", articleUrl)
    result.set("articleEmbeddedUrl", articleEmbeddedUrl)
    return result
  }

  fun toBundle(): Bundle {
    val result = Bundle()
    // putString stores a null value under its key as well. articleId is non-null here, so
    // fromBundle's null check never fires for a Bundle built by this method.
    result.putString("articleId", this.articleId)
    result.putString("knowledgeBaseId", this.knowledgeBaseId)
    result.putString("articleUrl", this.articleUrl)
    result.putString("articleEmbeddedUrl", this.articleEmbeddedUrl)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KusArticleFragmentArgs {
      // The class loader is set before any read so the Bundle can unparcel its contents with this
      // module's classes.
      bundle.setClassLoader(KusArticleFragmentArgs::class.java.classLoader)
      val __articleId : String?
      if (bundle.containsKey("articleId")) {
        __articleId = bundle.getString("articleId")
        // A present key mapped to null is rejected, while an absent key falls through to the
        // default below; containsKey, not the read value, decides which case applies.
        if (__articleId == null) {
          throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An empty Bundle therefore yields articleId "invalid_page" and null for the other three
        // fields, matching the constructor defaults.
        __articleId = "invalid_page"
      }
      val __knowledgeBaseId : String?
      if (bundle.containsKey("knowledgeBaseId")) {
        __knowledgeBaseId = bundle.getString("knowledgeBaseId")
      } else {
        __knowledgeBaseId = null
      }
      val __articleUrl : String?
      if (bundle.containsKey("articleUrl")) {
        __articleUrl = bundle.getString("articleUrl")
      } else {
        __articleUrl = null
      }
      val __articleEmbeddedUrl : String?
      if (bundle.containsKey("articleEmbeddedUrl")) {
        __articleEmbeddedUrl = bundle.getString("articleEmbeddedUrl")
      } else {
        __articleEmbeddedUrl = null
      }
      return KusArticleFragmentArgs(__articleId, __knowledgeBaseId, __articleUrl,
          __articleEmbeddedUrl)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KusArticleFragmentArgs {
      val __articleId : String?
      if (savedStateHandle.contains("articleId")) {
        __articleId = savedStateHandle.get<String>("articleId")
        // Same rule as fromBundle: a present but null articleId throws, and an absent one falls
        // back to "invalid_page".
        if (__articleId == null) {
          throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value")
        }
      } else {
        __articleId = "invalid_page"
      }
      val __knowledgeBaseId : String?
      if (savedStateHandle.contains("knowledgeBaseId")) {
        __knowledgeBaseId = savedStateHandle.get<String>("knowledgeBaseId")
      } else {
        __knowledgeBaseId = null
      }
      val __articleUrl : String?
      if (savedStateHandle.contains("articleUrl")) {
        __articleUrl = savedStateHandle.get<String>("articleUrl")
      } else {
        __articleUrl = null
      }
      val __articleEmbeddedUrl : String?
      if (savedStateHandle.contains("articleEmbeddedUrl")) {
        __articleEmbeddedUrl = savedStateHandle.get<String>("articleEmbeddedUrl")
      } else {
        __articleEmbeddedUrl = null
      }
      return KusArticleFragmentArgs(__articleId, __knowledgeBaseId, __articleUrl,
          __articleEmbeddedUrl)
    }
  }
}
