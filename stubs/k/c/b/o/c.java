package k.c.b.o;

/** Stand-in for the component runtime's configuration object that the data-collection store keeps. */
public class c {
}
