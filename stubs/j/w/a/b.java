// Stands in for SupportSQLiteDatabase: a marker for the database handed to open-helper callbacks (it is a j.w.a.f.a).
package j.w.a;

public interface b {
}
