package k.c.b.k;

/** Stand-in for the component runtime's container, as its factories receive it. */
public interface e {
}
