package k.b.a.q;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Glide's app-version signature under its shortened name: a keeps one version key per package. */
public final class b {
    public static final ConcurrentMap<String, k.b.a.l.m_2> a = new ConcurrentHashMap<>();

    private b() {
    }
}
