package com.google.firebase.platforminfo;

import java.util.HashSet;
import java.util.Set;

/** Shared set of entries; the single instance is created by {@link UserAgentPublisherFactory}. */
public class GlobalLibraryVersionRegistrar {
  /**
   * Set lazily by UserAgentPublisherFactory under the GlobalLibraryVersionRegistrar.class lock;
   * volatile for unlocked reads.
   */
  public static volatile GlobalLibraryVersionRegistrar INSTANCE;

  public final Set<LibraryVersion> infos = new HashSet<>();
}
