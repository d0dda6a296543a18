/*
 * Stores one value whose type depends on the constructor used. Each interface method casts value
 * to the type it needs: ContextSupplier in newWrapper, DeferredHolder in cancel, CountDownLatch in
 * both listener callbacks and Resources in transform. Calling a method on an instance built for
 * another type throws ClassCastException. With the Int constructor, the first callback to arrive
 * releases threads waiting on the latch.
 */
package app.webview2

import activation.ActivationState
import android.content.res.Resources
import contexts.ContextHolder
import contexts.ContextSupplier
import deferred.DeferredHolder
import java.util.concurrent.CountDownLatch
import listeners.FailureListener
import listeners.SuccessListener
import providers.ContextHolderProvider
import repository.BundlesRepository
import app.repository.LinkedAccountRepository
import app.repository.WaitlistRepository
import source.Source
import state.ReservationLoadState
import transform.Transformer

class ResultCallback : Transformer, ContextHolderProvider, SuccessListener, FailureListener {
    override fun newWrapper(): Any {
        val contextSupplier = value as ContextSupplier
        val context = contextSupplier.provideContext()
        return ContextHolder(context)
    }

    fun cancel() {
        val value = value
        val deferredHolder = value as DeferredHolder
        val deferredTask = deferredHolder.task
        val lock = deferredTask.lock
        // Testing and setting cancelled under the task's lock means only the first cancel call
        // gets past it. Later calls return early, so owner.remove runs once per task.
        synchronized(lock) {
            if (deferredTask.cancelled) {
                return
            }
            deferredTask.cancelled = true
            deferredTask.result = null
        }
        // The owner is notified outside the lock.
        val owner = deferredTask.owner
        owner.remove(deferredTask)
    }

    @JvmField
    val value: Any

    constructor() {
        value = DeferredHolder()
    }

    // The argument only selects this overload.
    constructor(marker: Int) {
        value = CountDownLatch(1)
    }

    constructor(resources: Resources) {
        value = resources
    }

    /**
     * Kotlin picks the most specific overload, so this one only gets values whose static type
     * matches no other constructor.
     */
    constructor(value: Any) {
        this.value = value
    }

    constructor(bundlesRepository: BundlesRepository) {
        value = bundlesRepository
    }

    constructor(linkAccountRepository: LinkedAccountRepository) {
        value = linkAccountRepository
    }

    constructor(waitlistRepository: WaitlistRepository) {
        value = waitlistRepository
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    @Override
    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    @Override
    override fun transform(baseRequester: Source?, options: ActivationState): Source? {
        val resources = value as Resources
        // A null source gives null; any other source is wrapped with the stored resources.
        return baseRequester?.let {
            ReservationLoadState(resources, it)
        }
    }
}
