/*
 * Lists StyleItem choices, each row showing a drawable, a title and a description taken from the
 * item's resource ids. A tap on a row goes through StyleClickListener, which reaches the handler
 * via the holder's adapter reference. It passes the index the row had when it was bound. The style
 * list is held as given, and its size is the row count.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cynorio.ItemSelectedListener;
import cynorio.StyleItem;

import com.talriria.cynorio.R;

import java.util.List;

public final class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleViewHolder> {
    public final ItemSelectedListener handler;
    public final List<StyleItem> styles;

    public final class StyleViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        /**
         * Lets StyleClickListener reach handler when it is given only the holder.
         */
        final StyleAdapter adapter = StyleAdapter.this;

        public StyleViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public StyleAdapter(List<StyleItem> list, ItemSelectedListener itemSelectedListener) {
        this.styles = list;
        this.handler = itemSelectedListener;
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.style_item_layout, viewGroup, false);
        return new StyleViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.styles.size();
    }

    @Override
    public void onBindViewHolder(StyleViewHolder styleViewHolder, int i) {
        StyleItem styleItem = this.styles.get(i);
        ((AppCompatImageView) styleViewHolder.itemView.findViewById(R.id.style_image)).setImageDrawable(styleViewHolder.itemView.getContext().getDrawable(styleItem.drawable));
        TextView textView = (TextView) styleViewHolder.itemView.findViewById(R.id.style_name);
        textView.setText(styleViewHolder.itemView.getContext().getString(styleItem.title));
        TextView textView2 = (TextView) styleViewHolder.itemView.findViewById(R.id.style_desc);
        textView2.setText(styleViewHolder.itemView.getContext().getString(styleItem.desc));
        // The bound index is stored in a new listener, which replaces the row's previous listener
        // on each bind.
        styleViewHolder.itemView.setOnClickListener(new StyleClickListener(styleViewHolder, i));
    }
}
