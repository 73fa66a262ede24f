// Stand-in for Play services' remote call (shrunk name c.b.b.a.d.l.n.m): computes a result
// for an API client.
package c.b.b.a.d.l.n;

import c.b.b.a.d.l.c_2;

public interface m<R> {
    R a(c_2 client) throws Exception;
}
