/*
 * Models analytics events as a sealed hierarchy in which each event carries a name and a mutable
 * map of extra key-values. Trackers read customValues to get the pairs sent with the name. Error
 * events copy their message into the map under the "error" key each time customValues is read.
 */
package com.talvelin.domain.model.analytics

/**
 * Provides abstraction for analytics.
 * The track provides an identifier (name) for every event
 *   and key-values associated with it.
 */
sealed class AnalyticsTrack(open var name: String, var additionalValues: MutableMap<String, String> = HashMap()) {

    /**
     * Returns the additionalValues map itself rather than a copy, so later writes to that map show
     * up through this view.
     */
    open val customValues: Map<String, String>
        get() = additionalValues

    sealed class SignIn(override var name: String) : AnalyticsTrack(name) {
        object Success : SignIn(SIGN_IN_SUCCESS)
        data class Error(val errorMessage: String) : Register(SIGN_IN_ERROR) {
            public override val customValues: Map<String, String>
                get() {
                    // Each read rewrites the same key, so repeated reads leave a single "error"
                    // entry rather than adding more.
                    additionalValues["error"] = errorMessage
                    return additionalValues
                }
        }

        companion object {
            const val SIGN_IN_SUCCESS = "SignIn-Success"
            const val SIGN_IN_ERROR = "SignIn-Error"
        }
    }

    sealed class SignOut(override var name: String) : AnalyticsTrack(name) {
        object Success : SignIn(SIGN_OUT_SUCCESS)
        data class Error(val errorMessage: String) : Register(SIGN_OUT_ERROR) {
            public override val customValues: Map<String, String>
                get() {
                    additionalValues["error"] = errorMessage
                    return additionalValues
                }
        }

        companion object {
            const val SIGN_OUT_SUCCESS = "SignIn-Success"
            const val SIGN_OUT_ERROR = "SignIn-Error"
        }
    }

    sealed class Register(override var name: String) : AnalyticsTrack(name) {
        /**
         * Success objects are singletons, so every use of one shares the same additionalValues
         * map.
         */
        object Success : Register(REGISTER_SUCCESS)
        data class Error(val errorMessage: String) : Register(REGISTER_ERROR) {
            public override val customValues: Map<String, String>
                get() {
                    additionalValues["error"] = errorMessage
                    return additionalValues
                }
        }

        companion object {
            const val REGISTER_SUCCESS = "Register-Success"
            const val REGISTER_ERROR = "Register-Error"
        }
    }
}
