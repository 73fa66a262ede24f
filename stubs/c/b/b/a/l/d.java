// Stand-in for the Tasks library's failure listener (shrunk name c.b.b.a.l.d): given the
// exception of a failed task.
package c.b.b.a.l;

public interface d {
    void b(Exception exception);
}
