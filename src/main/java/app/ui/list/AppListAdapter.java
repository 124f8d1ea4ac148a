/*
 * Shows AppItem rows through a diffing ListAdapter. submitList copies the given list and hands it
 * to the differ, which uses AppDiffCallback to decide which rows change. onBindViewHolder fills
 * each row with the app's name, icon and exempted label. A tap goes from AppItemClickListener
 * through the holder's adapter reference to clickHandler, with the row's current index.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cynorio.ItemSelectedListener;
import app.viewmodel.ExcludeViewModel.AppItem;

import com.bumptech.glide.Glide;
import com.talriria.cynorio.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AppListAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public final ItemSelectedListener clickHandler;

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        /**
         * Holds the outer adapter, so a click listener can reach clickHandler from the holder
         * alone.
         */
        final AppListAdapter adapter = AppListAdapter.this;

        public AppViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public AppListAdapter(ItemSelectedListener itemSelectedListener) {
        super(new AppDiffCallback());
        this.clickHandler = itemSelectedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app, viewGroup, false);
        return new AppViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        // getCurrentList() is the list the differ last applied, so i indexes the rows as they are
        // displayed.
        Object obj = getCurrentList().get(i);
        AppItem appItem = (AppItem) obj;
        TextView textView = (TextView) appViewHolder.itemView.findViewById(R.id.app_name);
        textView.setText(appItem.appName);
        // Calling into() on the same ImageView replaces any earlier request for it, so a recycled
        // row does not end up showing a previous app's icon.
        Glide.with(appViewHolder.itemView).load(appItem.icon).into((ImageView) appViewHolder.itemView.findViewById(R.id.app_icon));
        TextView textView2;
        // View.INVISIBLE keeps the label's layout space so rows keep one height.
        if (appItem.exempted) {
            textView2 = (TextView) appViewHolder.itemView.findViewById(R.id.app_exempted);
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2 = (TextView) appViewHolder.itemView.findViewById(R.id.app_exempted);
            textView2.setVisibility(View.INVISIBLE);
        }
        // Every bind attaches a new listener that replaces the old one; a click reports the row's
        // current index.
        appViewHolder.itemView.setOnClickListener(new AppItemClickListener(appViewHolder, i));
    }

    @Override
    public void submitList(List list) {
        // A fresh list is built each time because the differ skips a submit of the very instance
        // it already holds. Resubmitting a mutated list without this copy would show no change.
        List<Object> arrayList = new ArrayList<>();
        // A null list throws here rather than clearing the rows.
        Intrinsics.checkNotNull(list);
        arrayList.addAll(list);
        super.submitList(arrayList);
    }
}
