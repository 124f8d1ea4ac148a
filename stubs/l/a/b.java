package l.a;

/** Dagger's instance provider under its shortened name: always gives the instance it was made with. */
public final class b<T> implements m.a.a<T> {
    private final T instance;

    public b(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
