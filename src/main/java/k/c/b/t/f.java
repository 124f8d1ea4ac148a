package k.c.b.t;

import android.content.Context;

import k.c.b.k.d0;

/** Creates an {@link a} from a fixed name and a string derived from the {@link Context}. */
public final class f implements k.c.b.k.g {

  public final String a;
  public final g b;

  @Override
  public Object a(k.c.b.k.e container) {
    String name = a;
    // The container must provide a Context; the extractor derives the second string.
    String version = b.a((Context) ((d0) container).a(Context.class));
    return new a(name, version);
  }

  public f(String name, g extractor) {
    a = name;
    this.b = extractor;
  }
}
