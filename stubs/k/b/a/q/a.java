package k.b.a.q;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Glide's resource signature under its shortened name: the night-mode bits plus a version key. */
public final class a implements k.b.a.l.m_2 {
    private final int nightMode;
    private final k.b.a.l.m_2 key;

    public a(int nightMode, k.b.a.l.m_2 key) {
        this.nightMode = nightMode;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && nightMode == ((a) other).nightMode && key.equals(((a) other).key);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + nightMode;
    }
}
