/*
 * Lists presentation gender choices with display labels and maps free text back to one by its
 * label.
 */
package com.talvelin.app.presentation.models

import java.util.Locale

enum class PUserGender(val description: String) {

    FEMALE("Female"),
    MALE("Male"),
    NON_BINARY("Non-Binary"),
    SELF_IDENTIFY("Self-Identify"),
    PREFER_NOT_TO_ANSWER("Prefer not to answer");

    companion object {
        fun getByName(name: String): PUserGender {
            enumValues<PUserGender>().forEach { gender ->
                if (gender.description.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT)) {
                    return gender
                }
            }
            // Unmatched text, even a constant name like NON_BINARY, yields PREFER_NOT_TO_ANSWER.
            return PREFER_NOT_TO_ANSWER
        }
    }
}
