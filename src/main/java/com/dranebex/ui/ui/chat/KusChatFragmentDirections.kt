/*
 * Describes each navigation move out of the chat screen as a NavDirections value that pairs a
 * navigation action id with a Bundle of arguments for the destination. Callers use the companion
 * factory functions, which return the concrete data classes typed only as NavDirections. Each
 * arguments getter builds a new Bundle on every read, so changing a property name never changes
 * the key the destination reads. Custom model arguments go in as Parcelable or Serializable,
 * chosen by checking the declared class at runtime.
 */
package com.dranebex.ui.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.ui.R
import com.dranebex.ui.model.KusDescribeAttributes
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point; the nested
 * classes stay public and can be built directly.
 */
public class KusChatFragmentDirections private constructor() {
  /**
   * describeAttributes has no default, so callers must pass it, but null is accepted and stored as
   * a null entry.
   */
  public data class ActionOpenNewConversation(
    public val describeAttributes: KusDescribeAttributes?,
    public val conversationId: String? = "1",
    public val conversationTitle: String? = null,
    public val defaultMessage: KusInitialMessage? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_new_conversation

    /**
     * The Bundle keys here must match the argument names the destination reads; a renamed key
     * makes the destination see a missing argument.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("conversationId", this.conversationId)
        result.putString("conversationTitle", this.conversationTitle)
        // The check tests the declared class, not the value, so a null defaultMessage still goes
        // through putParcelable or putSerializable as null. If KusInitialMessage were neither
        // type, this branch would leave the key absent instead of throwing as the
        // describeAttributes branch does.
        if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
          result.putParcelable("defaultMessage", this.defaultMessage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
          result.putSerializable("defaultMessage", this.defaultMessage as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
          result.putParcelable("describeAttributes", this.describeAttributes as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
          result.putSerializable("describeAttributes", this.describeAttributes)
        } else {
          // This fails only when the arguments getter is read, not when the action is created.
          throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionShowLargeImageviewer(
    public val conversationId: String,
    public val currentImageUrl: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_show_large_imageviewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("conversationId", this.conversationId)
        // The key is snake case, unlike the property name, so the receiving screen must read
        // "current_image_url".
        result.putString("current_image_url", this.currentImageUrl)
        return result
      }
  }

  public data class ShowCsatResponseBottomSheet(
    public val csat: KusSatisfaction,
    public val isLocked: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.showCsatResponseBottomSheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // csat is non-null, so the cast has no nullable form, and the Bundle always holds a value
        // under "csat".
        if (Parcelable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
          result.putParcelable("csat", this.csat as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
          result.putSerializable("csat", this.csat as Serializable)
        } else {
          throw UnsupportedOperationException(KusSatisfaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isLocked always goes in as a primitive boolean, so a reader's default value for the key
        // never applies.
        result.putBoolean("isLocked", this.isLocked)
        return result
      }
  }

  public data class ShowEndChatBottomSheet(
    public val conversationId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.showEndChatBottomSheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("conversationId", this.conversationId)
        return result
      }
  }

  /**
   * articleId is non-null with a default of "1", while the other three strings are nullable and
   * are written as null entries when omitted.
   */
  public data class ShowKbArticle(
    public val articleId: String = "1",
    public val knowledgeBaseId: String? = null,
    public val articleUrl: String? = null,
    public val articleEmbeddedUrl: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.showKbArticle

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        result.putString("knowledgeBaseId", this.knowledgeBaseId)
        result.putString("articleUrl", this.articleUrl)
        result.putString("articleEmbeddedUrl", this.articleEmbeddedUrl)
        return result
      }
  }

  public data class ShowMLLBottomSheet(
    public val mllChild: KusMLLChild,
  ) : NavDirections {
    public override val actionId: Int = R.id.showMLLBottomSheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(KusMLLChild::class.java)) {
          // The key "mll_child" differs from the property name mllChild; the receiving sheet reads
          // it by that key.
          result.putParcelable("mll_child", this.mllChild as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KusMLLChild::class.java)) {
          result.putSerializable("mll_child", this.mllChild as Serializable)
        } else {
          throw UnsupportedOperationException(KusMLLChild::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The default values repeat those of ActionOpenNewConversation, so calling either with the
     * same omitted arguments yields equal objects under data class equality.
     */
    public fun actionOpenNewConversation(
      describeAttributes: KusDescribeAttributes?,
      conversationId: String? = "1",
      conversationTitle: String? = null,
      defaultMessage: KusInitialMessage? = null,
    ): NavDirections = ActionOpenNewConversation(describeAttributes, conversationId,
        conversationTitle, defaultMessage)

    public fun actionShowLargeImageviewer(conversationId: String, currentImageUrl: String):
        NavDirections = ActionShowLargeImageviewer(conversationId, currentImageUrl)

    /**
     * This action carries no arguments, so ActionOnlyNavDirections supplies an empty Bundle along
     * with the action id.
     */
    public fun showCsatconfirmation(): NavDirections = ActionOnlyNavDirections(R.id.showCsatconfirmation)

    public fun showCsatResponseBottomSheet(csat: KusSatisfaction, isLocked: Boolean):
        NavDirections = ShowCsatResponseBottomSheet(csat, isLocked)

    public fun showEndChatBottomSheet(conversationId: String): NavDirections =
        ShowEndChatBottomSheet(conversationId)

    /**
     * With no arguments this gives articleId "1" and null for the three other strings.
     */
    public fun showKbArticle(
      articleId: String = "1",
      knowledgeBaseId: String? = null,
      articleUrl: String? = null,
      articleEmbeddedUrl: String? = null,
    ): NavDirections = ShowKbArticle(articleId, knowledgeBaseId, articleUrl, articleEmbeddedUrl)

    public fun showMLLBottomSheet(mllChild: KusMLLChild): NavDirections =
        ShowMLLBottomSheet(mllChild)
  }
}
