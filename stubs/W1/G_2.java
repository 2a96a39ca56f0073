// Stand-in for a shrunk CameraX class (Logger): only the members this project uses.
package W1;

import android.util.Log;

public final class G_2 {
    /** Logs at debug level. */
    public static void a(String tag, String message) {
        // No level check, unlike CameraX's Logger.
        Log.d(tag, message);
    }

    /** Logs at warning level. */
    public static void k(String tag, String message) {
        Log.w(tag, message);
    }
}
