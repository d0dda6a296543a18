/*
 * Orders chat messages by createdAt, using importedAt whenever createdAt is not positive. For
 * example, createdAt 0 and importedAt 50 sorts as 50.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.chat.KusChatMessage

internal class SortedByCreatedAtComparator : Comparator<KusChatMessage> {
    override fun compare(object1: KusChatMessage, object2: KusChatMessage): Int {
        val first = object1.createdAt.takeIf { it > 0 } ?: object1.importedAt
        val second = object2.createdAt.takeIf { it > 0 } ?: object2.importedAt
        return compareValues(first, second)
    }
}
