/*
 * Forwards a tap on a style row to the owning adapter's handler, passing the position given at
 * bind time.
 */
package app.ui.list;

import android.view.View;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleAdapter.StyleViewHolder holder;
    public final int position;

    public StyleClickListener(StyleAdapter.StyleViewHolder styleViewHolder, int i) {
        this.holder = styleViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.handler.onItemSelected(this.position);
    }
}
