/*
 * Lets one object serve as several single-method callback interfaces, with each override casting
 * self to the type that callback needs. The card-number listener checks the typed number against a
 * card brand and then moves focus or updates error display. apply records cursor rows as dropped
 * events, and handle registers an analytics listener for Crashlytics. attachCompleter starts
 * either a camera release or a CameraX shutdown, and execute delegates to a StoreCall. Of these,
 * only attachCompleter reads type.
 */
package app.tasks

import analytics.AnalyticsHook
import android.database.Cursor
import android.util.Log
import app.ui.util.ExecutorProvider
import camera.CameraController
import cameraimpl.GroupCloser
import cameraimpl.GroupMember
import cards.CardBrand
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.StripeEditText
import components.ComponentRegistry
import concurrent.futures.Futures
import events.DroppedEvent
import futures.FutureSource
import inject.Deferred
import inject.SupplierValue
import media.MediaLoader
import persistence.EventStore
import persistence.StoreCall
import sync.SyncGuard

class CallbackAdapter(@JvmField val type: Int, @JvmField val self: Any?) :
    FutureSource.Resolver,
    SyncGuard.CriticalSection,
    EventStore.StoreFunction,
    MediaLoader.Callback,
    Deferred.Handler,
    ComponentRegistry.Callback,
    com.bravemex.core.p_2.a_2,
    StripeEditText.a_2 {

    override fun a(s: String) {
        val layout = self as CardMultilineWidget
        val numberEditText = layout.c
        // implicitCardBrandForCbc takes precedence unless it is Unknown. In that case it becomes
        // null, so the elvis below falls back to cardBrand.
        var defaultIfUnknown = numberEditText.implicitCardBrandForCbc
        if (defaultIfUnknown == CardBrand.Unknown) {
            defaultIfUnknown = null
        }
        val isValid = (defaultIfUnknown ?: numberEditText.cardBrand).isValidCardNumber(s)
        val numberHelper = layout.f
        if (isValid) {
            layout.b()
            if (layout.b) {
                layout.g.requestFocus()
            }
            val callback = layout.n
            if (callback != null) {
                callback.b()
            }
        } else if (!layout.x && !layout.brand.isValidCardNumber(numberHelper.fieldText)) {
            layout.d.setShouldShowErrorIcon(layout.v)
        }
        numberHelper.setShouldShowError(false)
    }

    override fun apply(obj: Any?): Any? {
        val retryStore = self as EventStore
        val cursor = obj as Cursor
        // Each row gives an int from column 0 and a string from column 1, which are recorded with
        // reason MAX_RETRIES_REACHED. Reading starts from the cursor's current position, the
        // cursor is not closed here, and null is returned.
        while (cursor.moveToNext()) {
            val columnInt = cursor.getInt(0)
            val columnString = cursor.getString(1)
            retryStore.recordDropped(columnInt, DroppedEvent.Reason.MAX_RETRIES_REACHED, columnString)
        }
        return null
    }

    override fun handle(provider: SupplierValue) {
        // Level 3 is Log.DEBUG, so each debug message is written only when the tag is loggable at
        // debug level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "AnalyticsConnector now available.", null)
        }
        val handle = provider.get() as AnalyticsHook
        // A null from register() counts as failure. The call is then made a second time, and a
        // warning is logged only if that call also returns null.
        if (handle.register() == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            if (handle.register() == null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Could not register Firebase Analytics listener; a listener is already registered.",
                    null
                )
            }
        }
    }

    override fun attachCompleter(completer: FutureSource.Completer): String {
        when (type) {
            0 -> {
                val cameraImpl = self as CameraImpl
                // The release runs on the camera executor and CameraTask finishes the completer.
                // The label carries the counter's value before it is incremented, so a counter at
                // 0 gives "Release[request=0]".
                cameraImpl.executor.execute(CameraTask(0, cameraImpl, completer))
                return "Release[request=" + cameraImpl.releaseRequestCount.getAndIncrement() + "]"
            }
            else -> {
                val cameraController = self as CameraController
                val group = cameraController.group
                // All of this runs under the group lock. An empty group yields its pending future
                // or an already-completed one. Otherwise one pending future is created on first
                // need, every member is added to closing and released with a ReleaseCallback, and
                // then members is cleared.
                val p = synchronized(group.lock) {
                    if (group.members.isEmpty()) {
                        group.pendingFuture ?: Futures.immediateFuture(null)
                    } else {
                        var pending = group.pendingFuture
                        if (pending == null) {
                            pending = FutureSource.getFuture(GroupCloser(group))
                            group.pendingFuture = pending
                        }
                        group.closing.addAll(group.members.values)
                        for (member in group.members.values as Collection<GroupMember>) {
                            member.release().addListener(
                                ReleaseCallback(2, group, member),
                                ExecutorProvider.directExecutor()
                            )
                        }
                        group.members.clear()
                        pending
                    }
                }
                // StateTask type 1 completes the completer on the controller's executor once the
                // group future finishes.
                p.addListener(StateTask(1, cameraController, completer), cameraController.executor)
                return "CameraX shutdownInternal"
            }
        }
    }

    override fun execute(): Any? {
        return (self as StoreCall).call()
    }
}
