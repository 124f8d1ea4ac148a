package k.b.a;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/** Glide's entry point under its shortened name; hands on to the real Glide. */
public final class b {
    private b() {
    }

    /** Glide.with(context). */
    public static h_2 d(Context context) {
        return new h_2(Glide.get(context), Glide.with(context), context);
    }

    /** Glide.with(view). */
    public static h_2 e(View view) {
        return new h_2(Glide.get(view.getContext()), Glide.with(view), view.getContext());
    }
}
