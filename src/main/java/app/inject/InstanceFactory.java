/*
 * Provider and Lazy that returns the single value given at construction.
 */
package app.inject;

import dagger.Lazy;

public final class InstanceFactory<T> implements Provider2, Lazy<T> {
    public static final InstanceFactory<Object> EMPTY_INSTANCE = new InstanceFactory<>(null);

    public final T instance;

    public InstanceFactory(T obj) {
        this.instance = obj;
    }

    public static InstanceFactory ofInstance(Object obj) {
        if (obj != null) {
            return new InstanceFactory<>(obj);
        }
        // ofInstance rejects null; only the constructor, as EMPTY_INSTANCE uses it, can hold null.
        throw new NullPointerException("instance cannot be null");
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
