// Stand-in for Google sign-in's options (com.google.android.gms.auth.api.signin
// .GoogleSignInOptions): what a sign-in asks for (scopes, account, flags, extensions).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import c.b.b.a.b.a.d.c.a_2;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** The identity (id token) scope. */
    public static final Scope m = new Scope("openid");
    /** The Play Games lite scope. */
    public static final Scope n = new Scope("https://www.googleapis.com/auth/games_lite");
    /** The full Play Games scope (makes n redundant). */
    public static final Scope o = new Scope("https://www.googleapis.com/auth/games");

    /** The games sign-in options: the games lite scope, nothing else. */
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3, new ArrayList<>(List.of(n)),
            null, false, false, false, null, null, new HashMap<>(), null);

    /** The requested scopes. */
    public final ArrayList<Scope> c_4;
    /** The account asked for, or null. */
    public final Account d;
    /** Flags: e id token requested, f server auth code requested, g force refresh token. */
    public final boolean e;
    public final boolean f;
    public final boolean g;
    /** h server client id, i hosted domain, k log session id (all may be null). */
    public final String h;
    public final String i;
    public final String k;
    /** The extensions. */
    public final ArrayList<a_2> j;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, a_2> extensions, String logSessionId) {
        this.c_4 = new ArrayList<>(scopes);
        this.d = account;
        this.e = idTokenRequested;
        this.f = serverAuthCodeRequested;
        this.g = forceRefreshToken;
        this.h = serverClientId;
        this.i = hostedDomain;
        this.j = new ArrayList<>(extensions.values());
        this.k = logSessionId;
    }

    /** The extensions keyed by their type (an empty map for null). */
    public static Map<Integer, a_2> Z(List<a_2> extensions) {
        Map<Integer, a_2> byType = new HashMap<>();
        if (extensions != null) {
            for (a_2 extension : extensions) {
                byType.put(extension.type, extension);
            }
        }
        return byType;
    }
}
