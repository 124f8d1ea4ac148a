package k.c.b.t;

import java.util.HashSet;
import java.util.Set;

/** Shared set of entries; the single instance is created by {@link b}. */
public class d {
  /**
   * Set lazily by b under the d.class lock; volatile for unlocked reads.
   */
  public static volatile d b;

  public final Set<e> a = new HashSet<>();
}
