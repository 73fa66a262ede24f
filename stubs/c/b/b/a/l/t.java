// Stand-in for the Tasks library's listener entry type (the common type of o and s in the
// queue u): called once with the completed task.
package c.b.b.a.l;

public interface t<T> {
    void a(g<T> task);
}
