package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The position is read from the holder on click, as rows can move without a rebind.
 */
public final class AppItemClickListener implements View.OnClickListener {
    public final AppListAdapter.AppViewHolder holder;
    public final int position;

    public AppItemClickListener(AppListAdapter.AppViewHolder appViewHolder, int i) {
        this.holder = appViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int current = this.holder.getAdapterPosition();
        if (current != RecyclerView.NO_POSITION) this.holder.adapter.clickHandler.onItemSelected(current);
    }
}
