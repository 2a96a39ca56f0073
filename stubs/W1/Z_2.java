// Stand-in for a shrunk CameraX class (Threads): only the member this project uses.
package W1;

import android.os.Looper;

public final class Z_2 {
    /** Throws IllegalStateException off the main thread. */
    public static void a() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
