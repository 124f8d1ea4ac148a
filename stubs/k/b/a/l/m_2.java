package k.b.a.l;

/** Glide's cache Key under its shortened name. */
public interface m_2 extends com.bumptech.glide.load.Key {
}
