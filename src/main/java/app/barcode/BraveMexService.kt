package app.barcode

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import app.events.proto.TrackEvent
import app.injection.ContentType
import app.injection.ProductCategory
import com.bravemex.core.b_2
import com.bravemex.core.d_2
import com.bravemex.core.o_2
import com.bravemex.core.v_2
import com.bravemex.core.w_2
import logging.LogEntry
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.Future

class BraveMexService(
    private val appContext: Context,
) {
    companion object {
        fun identify(userId: String, email: String) {
            w_2.a(userId, mapOf("email" to email))
        }
    }

    object BraveMexHelper {
        @SuppressLint("SimpleDateFormat")
        fun log(tag: String, msg: String) {
            // Built per call because SimpleDateFormat is not thread-safe.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS")
            val logString = sdf.format(Date()) + " [${tag}] " + msg
            o_2.a(LogEntry.Level.INFO, "[${tag}]", logString)
        }

        fun logPurchaseDetails(
            purchasePrice: Int?,
            productCategory: ProductCategory,
            productName: String,
            couponApplied: Boolean,
        ) {
            val event = d_2("Purchase/Completed")
            // purchasePrice must not be null; a null price throws before any event is sent.
            val revenue = arrayOf(purchasePrice!!.toDouble())
            // Revenue is attached only when this check passes; otherwise the event is sent without
            // it.
            val revenueValid = if (d_2.a("revenue", Double::class.javaObjectType)) false
            else d_2.b("revenue", revenue, null)
            val properties = event.b
            if (revenueValid) {
                val valueBuilder = TrackEvent.PropertyValue.newBuilder()
                // One-element list, e.g. a price of 1299 becomes [1299.0].
                val values = Arrays.asList(*revenue)
                valueBuilder.o()
                TrackEvent.PropertyValue.addAllDoubleValues(valueBuilder.c as TrackEvent.PropertyValue, values)
                properties.put("revenue", valueBuilder.m() as TrackEvent.PropertyValue)
            }
            event.c("productCategory", productCategory.name)
            event.c("productName", productName)
            val coupon = arrayOf(couponApplied)
            // Same check as revenue: when it fails, couponApplied is left off the event.
            val couponValid = if (d_2.a("couponApplied", Boolean::class.javaObjectType)) false
            else d_2.b("couponApplied", coupon, null)
            if (couponValid) {
                val valueBuilder = TrackEvent.PropertyValue.newBuilder()
                val values = Arrays.asList(*coupon)
                valueBuilder.o()
                TrackEvent.PropertyValue.addAllBooleanValues(valueBuilder.c as TrackEvent.PropertyValue, values)
                properties.put("couponApplied", valueBuilder.m() as TrackEvent.PropertyValue)
            }
            w_2.d(event)
        }

        fun logPurchase(
            purchasePrice: Int?,
            productCategory: ProductCategory,
            productName: String,
        ) {
            // A plain purchase is always recorded with couponApplied = false.
            logPurchaseDetails(
                purchasePrice, productCategory, productName, false,
            )
        }

        fun tagPage(contentType: ContentType, details: String?) {
            // With details the page becomes "<path>/<details>", e.g. path "a" and details "42"
            // give "a/42".
            var page = contentType.path
            if (details != null) {
                page = "${contentType.path}/${details}"
            }
            // Tagging failures are logged and swallowed, so the caller never sees them.
            try {
                w_2.c(page);
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
        }
    }

    fun initialize() {
        val appContextNoActivity = appContext.applicationContext
        // Throws ClassCastException if the application context is not an Application.
        val application = appContextNoActivity.applicationContext as Application
        val builder = b_2()
        builder.a = "<BRAVEMEX_APP_ID>"
        builder.c = false
        // Start a session unless one is still being initialized
        synchronized(w_2::class.java) {
            val pending: Future<Boolean>? = w_2.c
            if (pending != null && !pending.isDone) {
                Log.w("BraveMex", "Returning future for session currently being initialized")
            } else {
                w_2.c = w_2.b.submit(v_2(application, appContextNoActivity, builder))
            }
        }
    }
}
