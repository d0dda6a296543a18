// Stand-in for the feature-flag SDK's user (not served): the id and e-mail variables are evaluated for.
package com.devcycle.sdk.android.model

class DVCUser private constructor(val userId: String?, val email: String?) {

    class Builder {
        private var userId: String? = null
        private var email: String? = null

        fun withUserId(userId: String) = apply { this.userId = userId }

        fun withEmail(email: String) = apply { this.email = email }

        fun build() = DVCUser(userId, email)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
