/*
 * Serializable action record; isAction is true only for the SINGLE_CHOICE kind.
 */
package com.talvelin.app.presentation.models.preshow

import kotlinx.serialization.Serializable

@Serializable
data class Action(
    val id: String,
    val kind: String?,
    val displayText: String?,
    val imageUrl: String?,
    val choices: List<String>?
) {
    /**
     * Case-sensitive match, so a null kind or other casing returns false.
     */
    fun isAction(): Boolean {
        if (kind == "SINGLE_CHOICE") {
            return true
        } else {
            return false
        }
    }
}
