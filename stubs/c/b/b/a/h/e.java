// Stand-in for Play Games' player (shrunk name c.b.b.a.h.e): f0() is the display name.
package c.b.b.a.h;

public class e {
    private final String displayName;

    public e(String displayName) {
        this.displayName = displayName;
    }

    public String f0() {
        return displayName;
    }
}
