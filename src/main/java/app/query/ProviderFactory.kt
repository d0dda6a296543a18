/*
 * Builds one of two objects, and the constructor that ran decides which. The AppModule constructor
 * sets impl to 1, so get creates a context service from the provided Context. The other
 * constructor sets impl to 0, so get builds a ProviderImpl from a Logger and a CoroutineContext.
 */
package app.query

import android.content.Context
import app.context.ContextServiceFactory
import app.di.AppModule
import app.inject.InstanceFactory
import app.inject.InstanceProvider
import app.stripe.Logger
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST", "unused")
class ProviderFactory : InstanceFactory<Any> {

    private val impl: Int
    private val rhs: Any
    private val lhs: InstanceProvider<*>

    constructor(module: AppModule, contextProvider: InstanceFactory<*>) {
        impl = 1
        rhs = module
        lhs = contextProvider
    }

    constructor(provider: InstanceFactory<*>, factoryProvider: InstanceFactory<*>) {
        impl = 0
        lhs = provider
        rhs = factoryProvider
    }

    /**
     * Any impl value other than 0 takes the context branch, and each call asks the wrapped
     * providers for new values.
     */
    override fun get(): Any = when(impl) {
        0 -> {
            ProviderImpl(
                lhs.get() as Logger,
                (rhs as InstanceProvider<*>).get() as CoroutineContext,
            )
        }
        else -> {
            rhs as AppModule
            val context = lhs.get() as Context
            ContextServiceFactory.create(context)
        }
    }
}
