// Stand-in for the Tasks library's completion listener (shrunk name c.b.b.a.l.c_2, the
// c.b.b.a.l.c of the library): told of the task once it completes.
package c.b.b.a.l;

public interface c_2<T> {
    void a(g<T> task);
}
