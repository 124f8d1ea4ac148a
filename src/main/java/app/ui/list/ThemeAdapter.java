/*
 * Shows theme color swatches from a fixed ThemeColors list. Each row tints its left_part image
 * with the camera color and its right_part image with the audio color. A tap goes through
 * ThemeClickListener to the handler's onColorChanged, with the row's bound index. The list is held
 * as given, and its size is the row count.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cynorio.ColorChangedListener;
import cynorio.ThemeColors;

import com.talriria.cynorio.R;

import java.util.List;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    public final ColorChangedListener handler;
    public final List<ThemeColors> themes;

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        /**
         * Gives ThemeClickListener access to handler through the holder.
         */
        final ThemeAdapter adapter = ThemeAdapter.this;

        public ThemeViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public ThemeAdapter(List<ThemeColors> list, ColorChangedListener colorChangedListener) {
        this.themes = list;
        this.handler = colorChangedListener;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_theme, viewGroup, false);
        return new ThemeViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder themeViewHolder, int i) {
        ThemeColors themeColors = this.themes.get(i);
        // Each bind swaps in a listener carrying this index. The two images below are then tinted
        // with colors that getColor resolves from the item's resource ids.
        themeViewHolder.itemView.setOnClickListener(new ThemeClickListener(themeViewHolder, i));
        ((ImageView) themeViewHolder.itemView.findViewById(R.id.left_part)).setColorFilter(themeViewHolder.itemView.getContext().getColor(themeColors.colorCamera));
        ((ImageView) themeViewHolder.itemView.findViewById(R.id.right_part)).setColorFilter(themeViewHolder.itemView.getContext().getColor(themeColors.colorAudio));
    }
}
