// Stand-in for Google sign-in's switch table (shrunk name c.b.b.a.b.a.d.h): a maps
// a_2.g() - 1 to the sign-in kind (1 fallback, 2 normal, 3 none).
package c.b.b.a.b.a.d;

public final class h {
    public static final int[] a = {1, 2, 3};

    private h() {
    }
}
