package com.google.firebase.platforminfo;

import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Creates a {@link DefaultUserAgentPublisher} from the registered {@link LibraryVersion} entries and
 * the shared {@link GlobalLibraryVersionRegistrar}.
 */
public final class UserAgentPublisherFactory implements ComponentFactory {

  public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  @Override
  public Object create(ComponentContainer container) {
    Set versions = container.setOf(LibraryVersion.class);
    // Lazily create the shared storage, double-checked.
    GlobalLibraryVersionRegistrar storage = GlobalLibraryVersionRegistrar.INSTANCE;
    // Double-checked creation relies on INSTANCE being volatile, so every caller shares one
    // registrar.
    if (storage == null) {
      synchronized (GlobalLibraryVersionRegistrar.class) {
        storage = GlobalLibraryVersionRegistrar.INSTANCE;
        if (storage == null) {
          storage = new GlobalLibraryVersionRegistrar();
          GlobalLibraryVersionRegistrar.INSTANCE = storage;
        }
      }
    }
    return new DefaultUserAgentPublisher(versions, storage);
  }
}
