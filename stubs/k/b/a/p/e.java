package k.b.a.p;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/** Glide's RequestOptions under its shortened name: k sets the signature. */
public class e extends RequestOptions {
    public BaseRequestOptions<?> k(k.b.a.l.m_2 signature) {
        return signature(signature);
    }
}
