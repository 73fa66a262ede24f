// Stand-in for Play Games' entry point (shrunk name c.b.b.a.h.c, here c_2): holds the games
// options type a_2 and its builder a_2.a_3.
package c.b.b.a.h;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class c_2 {
    private c_2() {
    }

    /** Games options: the signed-in account j and the option flags e. */
    public static final class a_2 {
        public final GoogleSignInAccount j;
        public final int e;

        private a_2(GoogleSignInAccount account, int flags) {
            this.j = account;
            this.e = flags;
        }

        /** Builder of games options, starting from an account and flags (null for none and 0). */
        public static final class a_3 {
            public GoogleSignInAccount j;
            public int e;

            public a_3(GoogleSignInAccount account, Integer flags) {
                this.j = account;
                this.e = flags == null ? 0 : flags;
            }

            public a_2 a() {
                return new a_2(j, e);
            }
        }
    }
}
