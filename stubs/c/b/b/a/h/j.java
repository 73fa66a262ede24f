// Stand-in for Play Games' players client type (shrunk name c.b.b.a.h.j); the class is
// c.b.b.a.i.h.i.
package c.b.b.a.h;

public interface j {
}
