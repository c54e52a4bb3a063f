/*
 * Wraps a provider so that the first object it produces is cached and returned by every later get.
 * get uses double-checked locking on the volatile instance field. UNINITIALIZED serves as the
 * sentinel, so even a null result counts as cached and the factory is not asked again.
 */
package app.di;

public final class ScopedProvider<T> implements javax.inject.Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    public static javax.inject.Provider of(Provider delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.factory = delegate;
        return scopedProvider;
    }
    public volatile Provider factory;
    public volatile Object instance;


    @Override
    public T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.factory.get();
                    Object current = this.instance;
                    // If the factory re-entered get on this thread and that inner call already
                    // stored a value, the outer result must be the same object; two different
                    // objects mean a circular dependency produced two instances.
                    if (current != uninitialized) {
                        if (current != result) {
                            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                        }
                    }
                    this.instance = result;
                    // Drops the factory once the value is cached, so it can be garbage collected.
                    this.factory = null;
                }
            }
        }
        return (T) result;
    }
}
