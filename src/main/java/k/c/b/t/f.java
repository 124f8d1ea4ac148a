package k.c.b.t;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Creates an {@link a} from a fixed name and a string derived from the {@link Context}. */
public final class f implements ComponentFactory {

  public final String a;
  public final g b;

  @Override
  public Object create(ComponentContainer container) {
    String name = a;
    // The container must provide a Context; the extractor derives the second string.
    String version = b.a(container.get(Context.class));
    return new a(name, version);
  }

  public f(String name, g extractor) {
    a = name;
    this.b = extractor;
  }
}
