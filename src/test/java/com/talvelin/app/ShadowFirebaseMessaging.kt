/*
 * A Robolectric shadow makes FirebaseMessaging.getToken return a task that is already complete.
 * Code that awaits the token therefore gets it at once.
 */
package com.talvelin.app

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

/**
 * The device's part of Firebase Messaging: on a device Google Play services registers the app and
 * hands out its push token, and there are no Play services here. The token is made once per run
 * and kept, as the device keeps the registration it has.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)

    companion object {
        // This is made once, when the companion loads, so every call in one JVM run returns the
        // same 32 hex characters: a UUID's 36 characters less its four hyphens.
        private val token = UUID.randomUUID().toString().replace("-", "")
    }
}
