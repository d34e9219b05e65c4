/* Stand-in for AndroidX core (not served here): a thin subclass of the platform class with the members the apps call. */
package androidx.core.app;

import android.content.Context;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
