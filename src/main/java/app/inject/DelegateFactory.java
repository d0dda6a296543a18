/*
 * Provider that forwards get to a delegate assigned later; get throws IllegalStateException while
 * the delegate is null.
 */
package app.inject;

public final class DelegateFactory<T> implements Provider2 {
    public Provider2<T> delegate;

    @Override
    public final T get() {
        Provider2<T> delegate = this.delegate;
        if (delegate != null) {
            return delegate.get();
        }
        throw new IllegalStateException();
    }
}
