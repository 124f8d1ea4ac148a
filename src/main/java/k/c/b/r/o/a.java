package k.c.b.r.o;

/** Holds a shared instance of this class. */
public class a {
    /**
     * Starts null; nothing in this class ever assigns it.
     */
    public static a a;
}
