package app.ui.list;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.text.outline.TextBuilders;

import com.talriria.cynorio.R;

import java.util.List;
import java.util.UUID;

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
        OnBoardData onBoardData = this.slides.get(i);
        View itemView = slideViewHolder.itemView;
        TextView textView = (TextView) itemView.findViewById(R.id.text);
        textView.setText(itemView.getContext().getString(onBoardData.textRes));
        k.b.a.h_2 requestManager = k.b.a.b.d(itemView.getContext());
        Integer iconRes = onBoardData.iconRes;
        k.b.a.g request = new k.b.a.g(requestManager.e_3, requestManager, Drawable.class, requestManager.f);
        request.J = iconRes;
        request.M = true;
        Context context = request.E;
        // Version key of the installed package, cached per package name
        String packageName = context.getPackageName();
        // The key is computed once per package name, and later binds reuse the stored key without
        // asking the package manager again.
        k.b.a.l.m_2 versionKey = k.b.a.q.b.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        TextBuilders.newBuilder("Cannot resolve info for").append(context.getPackageName()).toString(), e);
                packageInfo = null;
            }
            // If the package cannot be resolved, a random UUID becomes the version, so that key
            // matches no key from any other run.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            k.b.a.q.d newKey = new k.b.a.q.d(version);
            // putIfAbsent returns an existing key if one was stored first, and that key is used,
            // so callers share one key per package.
            versionKey = k.b.a.q.b.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Signature combines the night-mode bits of the configuration with the version key
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        k.b.a.q.a signature = new k.b.a.q.a(nightMode, versionKey);
        request.a((k.b.a.p.e) new k.b.a.p.e().k(signature)).s((ImageView) itemView.findViewById(R.id.image));
    }
}
