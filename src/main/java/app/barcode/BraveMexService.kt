/*
 * Sends analytics to the BraveMex SDK through a static identify call, a helper object for log
 * lines, purchase events and page tags, and an instance method that starts SDK initialization.
 * Only initialize needs an instance, since it needs the app context to build the init task. It
 * checks and replaces SDK.initFuture under a lock so that a second init task is not started while
 * one is still running. Purchase logging goes through logPurchaseDetails, and logPurchase only
 * fixes the coupon flag.
 */
package app.barcode

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import app.injection.ContentType
import app.injection.ProductCategory
import com.bravemex.core.CustomEvent
import com.bravemex.core.Logger
import com.bravemex.core.SDK
import logging.LogEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Future

class BraveMexService(
    private val appContext: Context,
) {
    companion object {
        /**
         * Sends the email as the only trait attached to userId.
         */
        fun identify(userId: String, email: String) {
            SDK.identify(userId, mapOf("email" to email))
        }
    }

    object BraveMexHelper {
        @SuppressLint("SimpleDateFormat")
        fun log(tag: String, msg: String) {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads; the pattern keeps milliseconds.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS")
            val logString = sdf.format(Date()) + " [${tag}] " + msg
            // The tag appears twice: once as the bracketed tag argument and once inside the
            // message. For example, tag Scan and msg ok log "<timestamp> [Scan] ok" under
            // "[Scan]".
            Logger.log(LogEntry.Level.INFO, "[${tag}]", logString)
        }

        fun logPurchaseDetails(
            purchasePrice: Int?,
            productCategory: ProductCategory,
            productName: String,
            couponApplied: Boolean,
        ) {
            val event = CustomEvent("Purchase/Completed")
            // purchasePrice must not be null; a null price throws before any event is sent.
            // A price of 1299 is sent as revenue 1299.0.
            event.put("revenue", purchasePrice!!.toDouble())
            // The enum constant's name is sent.
            event.put("productCategory", productCategory.name)
            event.put("productName", productName)
            event.put("couponApplied", couponApplied)
            SDK.track(event)
        }

        fun logPurchase(
            purchasePrice: Int?,
            productCategory: ProductCategory,
            productName: String,
        ) {
            // couponApplied is always false on this path.
            logPurchaseDetails(
                purchasePrice, productCategory, productName, false,
            )
        }

        fun tagPage(contentType: ContentType, details: String?) {
            var page = contentType.path
            // With null details the page is the bare path; otherwise details is appended after a
            // slash, so path scan with details 42 tags scan/42.
            if (details != null) {
                page = "${contentType.path}/${details}"
            }
            // Any Throwable from the SDK is logged and swallowed, so a tagging failure never
            // reaches the caller.
            try {
                SDK.tagPage(page)
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
        }
    }

    fun initialize() {
        val appContextNoActivity = appContext.applicationContext
        // Throws ClassCastException if the application context is not an Application.
        val application = appContextNoActivity.applicationContext as Application
        val builder = SDK.Options()
        builder.appID = "<BRAVEMEX_APP_ID>"
        builder.ipCaptureEnabled = false
        // Start a session unless one is still being initialized
        synchronized(SDK::class.java) {
            val pending: Future<Boolean>? = SDK.initFuture
            // A null future or a finished one, whether it succeeded or failed, leads to a fresh
            // InitTask; only an unfinished one is left alone.
            if (pending != null && !pending.isDone) {
                Log.w("BraveMex", "Returning future for session currently being initialized")
            } else {
                SDK.initFuture = SDK.executor.submit(SDK.InitTask(application, appContextNoActivity, builder))
            }
        }
    }
}
