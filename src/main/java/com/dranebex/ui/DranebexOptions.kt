package com.dranebex.ui

import java.util.Locale

/**
 * How the chat SDK runs and looks. Log levels: 0 none, 1 info, 2 errors, 3 realtime, 4 debug.
 */
class DranebexOptions private constructor(
    val logLevel: Int,
    val userLocale: Locale?,
    val shouldHideHistoryNavigation: Boolean = false,
    val shouldHideNewConversationButton: Boolean = false,
    val showInAppNotifications: Boolean = true,
    val hideKbArticleShare: Boolean = false,
) {
    class Builder {
        private var logLevel = 0
        private var userLocale: Locale? = null

        fun setLogLevel(logLevel: Int) = apply { this.logLevel = logLevel }

        fun setUserLocale(locale: Locale) = apply { userLocale = locale }

        fun build() = DranebexOptions(logLevel, userLocale)
    }
}
