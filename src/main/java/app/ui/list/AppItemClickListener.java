package app.ui.list;

import android.view.View;

/**
 * The position is fixed when this listener is created at bind time, not read again on click.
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
        this.holder.adapter.clickHandler.onItemSelected(this.position);
    }
}
