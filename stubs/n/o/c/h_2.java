package n.o.c;

/** Stand-in for Kotlin's Lambda base class under its shortened name: it keeps the arity. */
public abstract class h_2 {
    public final int arity;

    public h_2(int arity) {
        this.arity = arity;
    }
}
