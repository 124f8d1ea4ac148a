package com.google.firebase.platforminfo;

/** Supplies a formatted string. */
public interface UserAgentPublisher {
  /**
   * DefaultUserAgentPublisher rebuilds this string on every call from shared entries.
   */
  String getUserAgent();
}
