/*
 * Shows onboarding slides from a fixed OnBoardData list, using one layout per slide. Each slide's
 * caption comes from its string resource, and its picture is loaded through Glide from its
 * drawable resource id. The list is held as passed, its size gives the slide count, and the
 * adapter sets no click listeners.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talriria.cynorio.R;

import java.util.List;

public final class OnBoardAdapter extends RecyclerView.Adapter<OnBoardAdapter.SlideViewHolder> {
    public final List<OnBoardData> slides;

    public final class SlideViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public SlideViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public OnBoardAdapter(List<OnBoardData> list) {
        this.slides = list;
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_onboard_slide, viewGroup, false);
        return new SlideViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.slides.size();
    }

    @Override
    public void onBindViewHolder(SlideViewHolder slideViewHolder, int i) {
        // Binding and counting both read the held list, so it must not change size without
        // notifying the adapter.
        OnBoardData onBoardData = this.slides.get(i);
        View itemView = slideViewHolder.itemView;
        TextView textView = (TextView) itemView.findViewById(R.id.text);
        // The view's context resolves the string, so the caption follows the current
        // configuration.
        textView.setText(itemView.getContext().getString(onBoardData.textRes));
        // Glide signs a resource id with the app's version and the night-mode bits, so an update or
        // a mode change loads the image again.
        Glide.with(itemView.getContext()).load(onBoardData.iconRes).into((ImageView) itemView.findViewById(R.id.image));
    }
}
