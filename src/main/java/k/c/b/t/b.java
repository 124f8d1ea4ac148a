package k.c.b.t;

import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Creates a {@link c} from the registered {@link e} entries and the shared {@link d}. */
public final class b implements ComponentFactory {

  public static final b a = new b();

  @Override
  public Object create(ComponentContainer container) {
    Set versions = container.setOf(e.class);
    // Lazily create the shared storage, double-checked.
    d storage = d.b;
    // Double-checked creation relies on d.b being volatile, so every caller shares one d.
    if (storage == null) {
      synchronized (d.class) {
        storage = d.b;
        if (storage == null) {
          storage = new d();
          d.b = storage;
        }
      }
    }
    return new c(versions, storage);
  }
}
