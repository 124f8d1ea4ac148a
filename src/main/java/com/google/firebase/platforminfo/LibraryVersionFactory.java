package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Creates an {@link AutoValue_LibraryVersion} from a fixed name and a string derived from the
 * {@link Context}.
 */
public final class LibraryVersionFactory implements ComponentFactory {

  public final String name;
  public final VersionExtractor extractor;

  @Override
  public Object create(ComponentContainer container) {
    // The container must provide a Context; the extractor derives the second string.
    String version = extractor.extract(container.get(Context.class));
    return new AutoValue_LibraryVersion(name, version);
  }

  public LibraryVersionFactory(String name, VersionExtractor extractor) {
    this.name = name;
    this.extractor = extractor;
  }
}
