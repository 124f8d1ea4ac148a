package m.a;

/** The javax.inject Provider under its shortened name. */
public interface a<T> extends javax.inject.Provider<T> {
}
