package n.o.b;

/** Stand-in for Kotlin's Function1 under its shortened name: d invokes it. */
public interface l_2 {
    Object d(Object argument);
}
