package k.b.a.q;

import java.security.MessageDigest;
import java.util.Objects;

/** Glide's object key under its shortened name: equal objects give equal keys. */
public final class d implements k.b.a.l.m_2 {
    private final Object object;

    public d(Object object) {
        this.object = Objects.requireNonNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d && object.equals(((d) other).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
