// Stand-in for a shrunk CameraX interface (CameraInternal): only the members this project uses.
package M;

import com.google.common.util.concurrent.ListenableFuture;

public interface E_2 {
    /** Releases the camera; the future completes once it is released. */
    ListenableFuture<?> release();

    /** The camera's control (an M.b_2), or null. */
    Object o();
}
