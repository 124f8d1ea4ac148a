package com.google.firebase.platforminfo;

/**
 * Derives a string from a value.
 *
 * @param <T> type of the value.
 */
public interface VersionExtractor<T> {

  /**
   * The result becomes the second string of the entry LibraryVersionFactory creates.
   */
  String extract(T source);
}
