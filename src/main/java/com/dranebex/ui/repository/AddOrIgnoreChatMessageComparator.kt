/*
 * Orders chat messages oldest first by creation time, substituting import time when creation time
 * is not positive.
 */
package com.dranebex.ui.repository

import com.dranebex.ui.model.KusSplitChatMessage

import java.util.Comparator

class AddOrIgnoreChatMessageComparator : Comparator<KusSplitChatMessage> {

    override fun compare(message1: KusSplitChatMessage, message2: KusSplitChatMessage): Int {
        // A null createdAt throws here; createdAt 0 with importedAt 500 sorts as 500.
        val createdAt1 = message1.createdAt!!.takeIf { it > 0 } ?: message1.importedAt
        val createdAt2 = message2.createdAt!!.takeIf { it > 0 } ?: message2.importedAt

        return compareValues(createdAt1, createdAt2)
    }

}
