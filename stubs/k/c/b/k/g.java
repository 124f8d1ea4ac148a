package k.c.b.k;

/** Stand-in for the component runtime's factory: a builds a component from the container. */
public interface g {
    Object a(e container);
}
