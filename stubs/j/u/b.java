// Stands in for Room's EntityInsertionAdapter: a shared insert statement plus entity binding.
package j.u;

public abstract class b<T> extends j_2 {
    public b(f database) {
        super(database);
    }

    /** Binds the entity's values to the insert statement. */
    public abstract void d(j.w.a.f.f statement, T value);
}
