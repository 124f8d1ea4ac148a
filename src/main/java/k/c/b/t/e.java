package k.c.b.t;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/** A pair of strings that {@link c} joins with a slash. */
@AutoValue
public abstract class e {
  /**
   * Neither part may be null; c writes them as a()/b().
   */
  @Nonnull
  public abstract String a();

  @Nonnull
  public abstract String b();
}
