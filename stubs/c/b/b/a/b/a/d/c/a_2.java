// Stand-in for Google sign-in's options extension (shrunk name c.b.b.a.b.a.d.c.a, here a_2):
// an extension of GoogleSignInOptions, known by its type.
package c.b.b.a.b.a.d.c;

public class a_2 {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }
}
