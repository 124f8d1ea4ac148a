package k.c.b.t;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** Formats the given entries, followed by the entries held in the shared {@link d}. */
public class c implements h_2 {

  /** The given entries, formatted once by {@link #b}. */
  public final String a;

  public final d b;

  @Override
  public String a() {
    d storage = this.b;
    Set<e> stored;
    // Locks on the set itself; writers to d.a must hold the same lock.
    synchronized (storage.a) {
      stored = Collections.unmodifiableSet(storage.a);
    }
    // With no stored entries the result is just the given entries, with no trailing space.
    if (stored.isEmpty()) {
      return a;
    }
    StringBuilder builder = new StringBuilder().append(a).append(' ');
    d currentStorage = this.b;
    Set<e> currentStored;
    synchronized (currentStorage.a) {
      currentStored = Collections.unmodifiableSet(currentStorage.a);
    }
    return builder.append(b(currentStored)).toString();
  }

  public c(Set<e> versions, d storage) {
    this.a = b(versions);
    this.b = storage;
  }

  /**
   * Example: entries (x, 1) and (y, 2) give "x/1 y/2"; an empty set gives "". Order follows set
   * iteration.
   */
  public static String b(Set<e> versions) {
    StringBuilder stringBuilder = new StringBuilder();
    Iterator<e> versionIterator = versions.iterator();
    while (versionIterator.hasNext()) {
      e version = versionIterator.next();
      stringBuilder
          .append(version.a())
          .append('/')
          .append(version.b());
      if (versionIterator.hasNext()) {
        stringBuilder.append(' ');
      }
    }
    return stringBuilder.toString();
  }
}
