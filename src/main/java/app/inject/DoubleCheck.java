/*
 * Memoizing provider that calls the wrapped provider once and then returns the cached result,
 * using double-checked locking on a volatile field. The static helpers avoid double wrapping: lazy
 * returns an existing Lazy unchanged and doubleCheck returns an existing DoubleCheck unchanged.
 */
package app.inject;

import dagger.Lazy;

import java.util.Objects;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider2<T>, Lazy<T> {
    /**
     * The sentinel tells "not computed yet" apart from a provider that returned null, so a null
     * result is cached too.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider2<T> provider;

    public DoubleCheck(Provider2<T> provider) {
        this.provider = provider;
    }

    public static <P extends Provider2<T>, T> Lazy<T> lazy(P provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        // requireNonNull makes a null provider fail here rather than on the first get.
        return new DoubleCheck<>(Objects.requireNonNull(provider));
    }

    @Deprecated
    public static Provider2 wrapProvider(Provider provider) {
        provider.getClass();
        return doubleCheck(new DelegatingProvider(provider));
    }

    public static <P extends Provider2<T>, T> Provider2<T> doubleCheck(P provider) {
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck<>(provider);
    }

    @Override
    public final T get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        // The read outside the lock lets every call after the first skip synchronization.
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.provider.get();
                    Object resultReference = this.instance;
                    // The lock is reentrant, so provider.get can re-enter this method on the same
                    // thread and store a value; a differing second result is rejected, while an
                    // identical one is accepted.
                    if ((resultReference != obj2) && (resultReference != obj)) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + resultReference + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // Dropping the provider once the value is cached releases it.
                    this.provider = null;
                }
            }
        }
        return (T) obj;
    }
}
