/*
 * Reads the chat screen's navigation arguments out of a Bundle by fixed key names.
 */
package com.dranebex.ui.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.ui.model.KusDescribeAttributes

/**
 * The chat screen's arguments: all optional, none means a new conversation.
 */
internal data class KusChatFragmentArgs(
    val conversationId: String? = null,
    val conversationTitle: String? = null,
    val defaultMessage: KusInitialMessage? = null,
    val describeAttributes: KusDescribeAttributes? = null,
) : NavArgs {
    companion object {
        /**
         * A missing key gives null, and a stored value of another type fails the cast with
         * ClassCastException. The suppression covers getSerializable(String), which is deprecated
         * since Android 13.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): KusChatFragmentArgs = KusChatFragmentArgs(
            bundle.getString("conversationId"),
            bundle.getString("conversationTitle"),
            bundle.getSerializable("defaultMessage") as KusInitialMessage?,
            bundle.getSerializable("describeAttributes") as KusDescribeAttributes?,
        )
    }
}
