package k.c.b.t;

/**
 * Derives a string from a value.
 *
 * @param <T> type of the value.
 */
public interface g<T> {

  /**
   * The result becomes the second string of the entry f creates.
   */
  String a(T source);
}
