/*
 * Finds the first record with the given tag, or null if none matches.
 */
@file:JvmName("LastUpdateKt")

package com.talvelin.domain.model

fun List<LastUpdate>.getByTag(tag: String) : LastUpdate? {
    return this.firstOrNull { it.tag == tag }
}
