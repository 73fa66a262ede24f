// Stand-in for Google sign-in's stored sign-in (shrunk name c.b.b.a.b.a.d.c.p): one per app,
// its field b is the signed-in account or null, kept in SharedPreferences on the device.
package c.b.b.a.b.a.d.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class p {
    private static final String PREFS = "c.b.b.a.b.a.d.c.p";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "displayName";
    private static p instance;

    /** The signed-in account, or null; refreshed from the device by each b(Context). */
    public GoogleSignInAccount b;
    private SharedPreferences prefs;

    private p() {
    }

    /** The stored sign-in of the app, read again from the device. */
    public static p b(Context context) {
        p storage;
        synchronized (p.class) {
            if (instance == null) {
                instance = new p();
            }
            storage = instance;
        }
        synchronized (storage) {
            storage.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = storage.prefs.getString(KEY_ID, null);
            storage.b = id == null ? null : new GoogleSignInAccount(id, storage.prefs.getString(KEY_NAME, null));
        }
        return storage;
    }

    /** Stores the signed-in account. */
    public synchronized void save(GoogleSignInAccount account) {
        prefs.edit()
                .putString(KEY_ID, account.getId())
                .putString(KEY_NAME, account.getDisplayName())
                .apply();
        b = account;
    }

    /** Forgets the signed-in account (sign-out). */
    public synchronized void clear() {
        prefs.edit().clear().apply();
        b = null;
    }
}
