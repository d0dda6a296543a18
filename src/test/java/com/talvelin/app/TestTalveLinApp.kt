/*
 * The test application sets up, before TalveLinApp's own onCreate, what that onCreate relies on
 * under Robolectric. This is an uncaught-error handler, a bound Firebase session service, and the
 * Firebase, androidx.startup and Facebook SDKs.
 */
package com.talvelin.app

import android.content.ComponentName
import android.os.Handler
import android.os.Messenger
import androidx.startup.InitializationProvider
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as a device starts it: there Firebase's and Facebook's own content providers start their
 * SDKs, and androidx.startup's (the manifest's InitializationProvider) starts ProcessLifecycleOwner, before the
 * Application's onCreate, which Robolectric doesn't do; Firebase's session service takes the
 * activities' lifecycle messages; and the platform's default handler takes an uncaught error, which
 * Crashlytics hands on (with none it ends the test JVM).
 */
class TestTalveLinApp : TalveLinApp() {
    override fun onCreate() {
        // Any handler already set is kept; the printing one is installed only when there is none.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
        }
        // bindService for that component name gets a Messenger on the main looper, so the bind
        // succeeds and its messages are taken there.
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(mainLooper)).binder,
        )
        FirebaseApp.initializeApp(this)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        // The app's own onCreate runs last, with every SDK above already initialised.
        super.onCreate()
    }
}
