package k.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Glide's RequestManager under its shortened name: e_3 is Glide, f the context. */
public final class h_2 {
    public final Glide e_3;
    public final RequestManager manager;
    public final Context f;

    public h_2(Glide glide, RequestManager manager, Context context) {
        this.e_3 = glide;
        this.manager = manager;
        this.f = context;
    }

    /** load(drawable): a request for the given drawable. */
    public g m(Drawable drawable) {
        g request = new g(e_3, this, Drawable.class, f);
        request.J = drawable;
        request.M = true;
        return request;
    }
}
