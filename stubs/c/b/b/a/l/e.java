// Stand-in for the Tasks library's success listener (shrunk name c.b.b.a.l.e): given the
// result of a successful task.
package c.b.b.a.l;

public interface e<T> {
    void a(T result);
}
