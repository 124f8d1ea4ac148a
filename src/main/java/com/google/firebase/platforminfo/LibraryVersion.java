package com.google.firebase.platforminfo;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/** A pair of strings that {@link DefaultUserAgentPublisher} joins with a slash. */
@AutoValue
public abstract class LibraryVersion {
  /**
   * Neither part may be null; DefaultUserAgentPublisher writes them as
   * getLibraryName()/getVersion().
   */
  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();
}
