package j.h.c;

/** androidx ContextCompat under its shortened name; callers only read a to load the class. */
public class a {
    public static final Object a = new Object();
}
