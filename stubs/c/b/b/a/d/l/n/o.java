// Stand-in for Play services' call (shrunk name c.b.b.a.d.l.n.o): a remote call m ready to be
// run by an API client, built with o.a_2.
package c.b.b.a.d.l.n;

public class o<R> {
    /** The remote call. */
    public final m<R> call;

    public o(m<R> call) {
        this.call = call;
    }

    /** Builder of a call: set the remote call in a, then build with a(). */
    public static class a_2<R> {
        public m<R> a;

        public a_2(m<R> call) {
            this.a = call;
        }

        public o<R> a() {
            return new o<>(a);
        }
    }
}
