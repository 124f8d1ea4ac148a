package j.t.c;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView's ListAdapter under its shortened name: f submits a list, d.f is the list shown.
 * submitList goes through f, so a subclass that overrides f sees every list.
 */
public abstract class w extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /** Holds the list that the adapter currently shows. */
    public static final class a {
        public List<Object> f = Collections.emptyList();
    }

    public final a d = new a();

    protected w(q.e callback) {
        super(callback);
    }

    @Override
    public void submitList(List<Object> list) {
        f(list);
    }

    public void f(List list) {
        super.submitList(list);
    }

    @Override
    public void onCurrentListChanged(List<Object> previousList, List<Object> currentList) {
        d.f = currentList;
    }
}
