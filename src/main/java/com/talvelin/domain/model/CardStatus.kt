/*
 * Card states, with a case-insensitive name lookup that falls back to UNKNOWN.
 */
package com.talvelin.domain.model

import java.util.Locale

enum class CardStatus {
  PENDING_ACTIVATION,
  ACTIVE,
  EXPIRED,
  NONE,
  UNKNOWN;

  companion object {
    fun getByName(name: String): CardStatus {
      return CardStatus.entries.firstOrNull {
        // Locale.ROOT keeps uppercasing free of device-locale rules, so "active" yields ACTIVE.
        it.name.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT)
      } ?: UNKNOWN
    }
  }
}
