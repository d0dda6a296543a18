/*
 * Sets up the process when the app starts. In onCreate it adds the injected location observer to
 * the process lifecycle, starts the Dranebex chat SDK, and registers Braze's activity lifecycle
 * listener. As the CameraX config provider, it limits CameraX to the front camera.
 */
package com.talvelin.app

import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.ProcessLifecycleOwner
import com.braze.BrazeActivityLifecycleCallbackListener
import com.dranebex.ui.Dranebex
import com.dranebex.ui.DranebexOptions
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import app.injection.InjectableApplication
import app.barcode.DranebexControllerService
import app.barcode.DranebexInitCallback
import app.barcode.ErrorReporter
import app.barcode.UpdateLocationController as UpdateLocationObserver

@HiltAndroidApp
open class TalveLinApp : InjectableApplication(), CameraXConfig.Provider {

    @Inject
    lateinit var updateLocation: UpdateLocationObserver

    @Inject
    lateinit var dranebex: DranebexControllerService

    override fun onCreate() {
        // Hilt injects the lateinit fields during super.onCreate(), so this call must come before
        // they are read.
        super.onCreate()

        with(ProcessLifecycleOwner.get().lifecycle) {
            // The process lifecycle reports foreground and background for the app as a whole, not
            // for each activity.
            addObserver(updateLocation)
        }

        initDranebex()

        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }

    private fun initDranebex() {
        // A failed chat SDK start is reported and logged but not rethrown, so the app still
        // launches without Dranebex.
        try {
            // The API key comes from string resources, and the user locale is fixed to US whatever
            // the device locale is.
            Dranebex.init(
                this,
                getString(R.string.kus_api_key),
                DranebexOptions.Builder()
                    .setLogLevel(4)
                    .setUserLocale(Locale.US)
                    .build(),
                DranebexInitCallback
            )
        } catch (e: Exception) {
            ErrorReporter.report("initDranebex()", e)
            Log.e("DranebexApplication", e.localizedMessage.orEmpty())
        }
    }

    /**
     * Because of the limiter, CameraX only sees cameras that match the default front selector, so
     * binding with a back-camera selector finds no camera.
     */
    override fun getCameraXConfig(): CameraXConfig = CameraXConfig.Builder
        .fromConfig(Camera2Config.defaultConfig())
        .setAvailableCamerasLimiter(CameraSelector.DEFAULT_FRONT_CAMERA)
        .build()
}
