/*
 * Builds a lowercase language_country tag from a Locale; for example, pt-BR gives pt_br.
 */
package com.dranebex.core.utils.extensions

import java.util.Locale

internal fun Locale.formattedLanguage(): String {
    return if (country !== "") {
        language.lowercase() + "_" + country.lowercase()
    } else if (language == "en") {
        "en_us" // Defaults to US
    } else {
        language
    }
}
