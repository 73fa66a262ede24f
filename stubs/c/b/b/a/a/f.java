// Stand-in for the ads SDK's ad size (shrunk name c.b.b.a.a.f): a width and height in dp.
package c.b.b.a.a;

public class f {

    /** The banner size, 320x50 dp. */
    public static final f l = new f(320, 50);

    public final int widthDp;
    public final int heightDp;

    public f(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
