// Stand-in for the ads SDK's ad request (shrunk name c.b.b.a.a.e) and its builder e.a_2:
// it keeps the extras given for each network adapter.
package c.b.b.a.a;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class e {

    private final Map<Class<?>, Bundle> extras;

    public e(a_2 builder) {
        extras = new LinkedHashMap<>(builder.extras);
    }

    /** The extras added for the given adapter class, or null if none were. */
    public Bundle getExtras(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    /** Builder of an ad request. */
    public static class a_2 {

        private final Map<Class<?>, Bundle> extras = new LinkedHashMap<>();

        /** Adds extras for a network adapter. */
        public a_2 a(Class<?> adapterClass, Bundle adapterExtras) {
            extras.put(adapterClass, new Bundle(adapterExtras));
            return this;
        }
    }
}
