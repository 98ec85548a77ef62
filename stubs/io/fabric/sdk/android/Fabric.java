// Stand-in for the Fabric crash-reporting SDK, which no registry here serves: it only logs that the
// kit was started, so the application can run without the service.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    /**
     * Returns void and takes any Object, unlike the real with(Context, Kit...).
     */
    public static void with(Context context, Object kit) {
        Log.i("Fabric", kit.getClass().getSimpleName() + " started for " + context.getPackageName());
    }
}
