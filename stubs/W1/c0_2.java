// Stand-in for a shrunk CameraX class (CameraXExecutors): only the member this project uses.
package W1;

import java.util.concurrent.Executor;

public final class c0_2 {
    /** An executor that runs each task at once on the calling thread. */
    public static Executor a() {
        return Runnable::run;
    }
}
