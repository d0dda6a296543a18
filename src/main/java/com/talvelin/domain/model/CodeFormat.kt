/*
 * Code formats with case-insensitive name lookup; unmatched names yield UNKNOWN.
 */
package com.talvelin.domain.model

import java.util.Locale

enum class CodeFormat {
  QRCODE,
  BARCODE,
  NONE,
  UNKNOWN;

  companion object {
    fun getByName(name: String): CodeFormat {
      return CodeFormat.entries.find {
        // Both sides are uppercased with Locale.ROOT, so "qrcode" matches QRCODE.
        name.uppercase(Locale.ROOT) == it.name.uppercase(Locale.ROOT)
      } ?: UNKNOWN
    }
  }
}
