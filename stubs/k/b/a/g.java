package k.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Glide's RequestBuilder under its shortened name: E is the context, J the model, M whether the
 * model is set; a applies options, s loads into a view.
 */
public final class g extends RequestBuilder<Drawable> {
    public final Context E;
    public Object J;
    public boolean M;

    public g(Glide glide, h_2 requestManager, Class<Drawable> transcodeClass, Context context) {
        super(glide, requestManager.manager, transcodeClass, context);
        this.E = context;
    }

    public g a(k.b.a.p.e options) {
        return (g) apply(options);
    }

    public void s(ImageView view) {
        if (M) {
            load(J);
        }
        into(view);
    }
}
