package j.o;

import androidx.lifecycle.Observer;

/** The lifecycle Observer under its shortened name: a receives each changed value. */
public interface q<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
