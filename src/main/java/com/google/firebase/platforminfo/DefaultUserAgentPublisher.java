/*
 * Builds a user-agent string from two sources: the entries given at construction, formatted once
 * into givenUserAgent, and the entries in the shared registrar set, formatted again on each
 * getUserAgent call. toUserAgent does the formatting for both, and getUserAgent joins the two
 * results with a single space.
 */
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Formats the given entries, followed by the entries held in the shared
 * {@link GlobalLibraryVersionRegistrar}.
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {

  /** The given entries, formatted once by {@link #toUserAgent}. */
  public final String givenUserAgent;

  public final GlobalLibraryVersionRegistrar registrar;

  @Override
  public String getUserAgent() {
    GlobalLibraryVersionRegistrar storage = this.registrar;
    Set<LibraryVersion> stored;
    // Locks on the set itself; writers to infos must hold the same lock.
    synchronized (storage.infos) {
      stored = Collections.unmodifiableSet(storage.infos);
    }
    // With no shared entries the result is just the given text, with no trailing space.
    if (stored.isEmpty()) {
      return givenUserAgent;
    }
    StringBuilder builder = new StringBuilder().append(givenUserAgent).append(' ');
    GlobalLibraryVersionRegistrar currentStorage = this.registrar;
    Set<LibraryVersion> currentStored;
    synchronized (currentStorage.infos) {
      currentStored = Collections.unmodifiableSet(currentStorage.infos);
    }
    return builder.append(toUserAgent(currentStored)).toString();
  }

  public DefaultUserAgentPublisher(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar storage) {
    this.givenUserAgent = toUserAgent(versions);
    this.registrar = storage;
  }

  /**
   * Writes each entry as name/version, with one space between entries and none at the end, in the
   * set's iteration order; ("a","1") and ("b","2") give "a/1 b/2", and an empty set gives an empty
   * string.
   */
  public static String toUserAgent(Set<LibraryVersion> versions) {
    StringBuilder stringBuilder = new StringBuilder();
    Iterator<LibraryVersion> versionIterator = versions.iterator();
    while (versionIterator.hasNext()) {
      LibraryVersion version = versionIterator.next();
      stringBuilder
          .append(version.getLibraryName())
          .append('/')
          .append(version.getVersion());
      if (versionIterator.hasNext()) {
        stringBuilder.append(' ');
      }
    }
    return stringBuilder.toString();
  }
}
