/*
 * Picks the locale whose UI strings are actually translated and applies it to a context and to the
 * JVM default locale. getBestAvailableLocal starts from localeFromOptions, or the system default
 * when that is null. It tries language plus country first, then the language alone, then English.
 * Each candidate is checked by isLocaleResourceAvailable. updateConfig runs this selection on
 * every call and keeps the result in normalizedLocale.
 */
package com.dranebex.ui.utils.helpers

import android.content.Context
import android.content.res.Configuration
import com.dranebex.ui.R
import java.util.Locale

internal object KusLocalization {
    /**
     * Takes precedence over Locale.getDefault() whenever it is non-null.
     */
    var localeFromOptions: Locale? = null
    /**
     * Written by each updateConfig call.
     */
    var normalizedLocale: Locale? = null

    private fun getBestAvailableLocal(context: Context): Locale {

        val locale = localeFromOptions ?: Locale.getDefault()

        // With no country the language is split on "_", so a plain "en" yields ["en"] and a
        // one-part locale.
        val androidLanguageCode = if (locale.country.isNotEmpty()) {
            listOf(locale.language, locale.country)
        } else {
            locale.language.split("_")
        }

        var bestAvailableLocale = if (androidLanguageCode.size == 2) {
            // [language, country] -> [en, us] = en_US
            Locale(androidLanguageCode[0], androidLanguageCode[1])

        } else {
            // [language] -> [en] = en
            Locale(androidLanguageCode[0])

        }

        // Example: fr_CA without its own strings falls to fr if that is translated, otherwise to
        // English.
        if (!isLocaleResourceAvailable(context, bestAvailableLocale)) {

            bestAvailableLocale = if (isLocaleResourceAvailable(
                    context,
                    Locale(bestAvailableLocale.language)
                )
            ) {
                Locale(bestAvailableLocale.language)
            } else {
                Locale.ENGLISH
            }

        }

        return bestAvailableLocale
    }

    /**
     * Detects a translation by comparing R.string.kus_chat_with in the candidate locale against
     * English. When the two texts match, only an English-language locale counts as available, so a
     * language whose text equals the English one is treated as missing.
     */
    private fun isLocaleResourceAvailable(context: Context, locale: Locale): Boolean {
        val defaultResourceConfig = Configuration(context.resources.configuration)

        defaultResourceConfig.setLocale(locale)
        val text =
            context.createConfigurationContext(defaultResourceConfig).resources.getString(R.string.kus_chat_with)

        val englishResourceConfig = Configuration(context.resources.configuration)
        englishResourceConfig.setLocale(Locale.ENGLISH)

        val englishText =
            context.createConfigurationContext(englishResourceConfig).resources.getString(R.string.kus_chat_with)

        return if (text == englishText) {
            locale.language == Locale.ENGLISH.language
        } else true

    }


    fun updateConfig(context: Context?): Context? {
        if (context == null) return null

        normalizedLocale = getBestAvailableLocal(context)

        // Changes the process-wide default, so later getBestAvailableLocal calls with a null
        // localeFromOptions start from this normalized locale.
        Locale.setDefault(normalizedLocale)
        val configuration = Configuration()
        configuration.setLocale(normalizedLocale)
        context.createConfigurationContext(configuration)

        // Updates the passed context's resources in place, which is why the same context object is
        // returned.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)

        return context
    }

}
