/*
 * Shows a fixed list of FaqItem entries, each inflated from one layout. Each row is filled with
 * the question and answer strings looked up from their resource ids. The list passed to the
 * constructor is kept as is, and getItemCount reads its size on each call.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talriria.cynorio.R;

import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    public final List<FaqItem> items;

    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public FaqViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public FaqAdapter(List<FaqItem> list) {
        this.items = list;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.style_item_faq, viewGroup, false);
        return new FaqViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(FaqViewHolder faqViewHolder, int i) {
        // Resource ids resolve through the row's own context, so the strings follow its current
        // locale and configuration.
        FaqItem faqItem = this.items.get(i);
        ((TextView) faqViewHolder.itemView.findViewById(R.id.faq_question)).setText(faqViewHolder.itemView.getContext().getString(faqItem.questionRes));
        ((TextView) faqViewHolder.itemView.findViewById(R.id.faq_answer)).setText(faqViewHolder.itemView.getContext().getString(faqItem.answerRes));
    }
}
