// Stand-in for the Fabric SDK (io.fabric.sdk.android.Fabric), which no reachable registry serves.
// The crash-reporting service is not rebuilt: with() only accepts the kits and keeps them; nothing
// is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    /** Accepts the kits once; later calls return the first instance. */
    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                        Collections.unmodifiableList(Arrays.asList(kits)));
            }
            return singleton;
        }
    }
}
