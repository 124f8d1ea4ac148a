/*
 * Forwards a tap on a theme row to the owning adapter's color-change handler, passing the position
 * stored when the row was bound.
 */
package app.ui.list;

import android.view.View;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter.ThemeViewHolder holder;
    public final int position;

    public ThemeClickListener(ThemeAdapter.ThemeViewHolder themeViewHolder, int i) {
        this.holder = themeViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.handler.onColorChanged(this.position);
    }
}
