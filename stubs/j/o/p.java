package j.o;

import androidx.lifecycle.MutableLiveData;

/** The lifecycle MutableLiveData under its shortened name: j posts a value to the main thread. */
public class p<T> extends MutableLiveData<T> {
    public void j(T value) {
        postValue(value);
    }
}
