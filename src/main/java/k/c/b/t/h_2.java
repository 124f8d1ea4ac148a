package k.c.b.t;

/** Supplies a formatted string. */
public interface h_2 {
  /**
   * c rebuilds this string on every call from shared entries.
   */
  String a();
}
