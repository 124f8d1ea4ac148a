package j.t.c;

import androidx.recyclerview.widget.DiffUtil;

/** RecyclerView's DiffUtil under its shortened name. */
public final class q {
    private q() {
    }

    /** DiffUtil.ItemCallback: a tells whether the contents are the same, b whether the items are. */
    public abstract static class e<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }
    }
}
