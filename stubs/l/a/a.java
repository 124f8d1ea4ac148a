package l.a;

/** Dagger's caching provider under its shortened name: the wrapped provider is asked once. */
public final class a<T> implements m.a.a<T> {
    /** Marks a value that has not been created yet. */
    public static final Object c = new Object();

    private volatile m.a.a<T> provider;
    private volatile Object instance = c;

    public a(m.a.a<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == c) {
            synchronized (this) {
                result = instance;
                if (result == c) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
