package k.c.b.t;

/** The value class of {@link e}: a name and a version, equal when both are. */
final class a extends e {
  private final String a;
  private final String b;

  a(String a, String b) {
    if (a == null) {
      throw new NullPointerException("Null name");
    }
    if (b == null) {
      throw new NullPointerException("Null version");
    }
    this.a = a;
    this.b = b;
  }

  @Override
  public String a() {
    return a;
  }

  @Override
  public String b() {
    return b;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof e && a.equals(((e) other).a()) && b.equals(((e) other).b());
  }

  @Override
  public int hashCode() {
    return a.hashCode() * 1000003 ^ b.hashCode();
  }

  @Override
  public String toString() {
    return "a{a=" + a + ", b=" + b + "}";
  }
}
