package com.talvelin.domain.model

enum class MovieType {
    NEW_RELEASES, TOP_BOX_OFFICE, COMING_SOON, FEATURED, UNKNOWN;

    companion object {
        // Case-insensitive lookup; the last matching entry wins, UNKNOWN if none match.
        fun getByName(value: String): MovieType {
            // Entry names differ even ignoring case, so at most one entry can match.
            return entries.fold(
                UNKNOWN
            ) { acc, type ->
                if (type.name.equals(value, ignoreCase = true)) type else acc
            }
        }
    }

}
