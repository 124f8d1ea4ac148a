// Stands in for Room's copy-from-asset open helper; nothing in this project creates one.
package j.u;

public abstract class i_2 implements j.w.a.c {
    public j.u.a f;
}
