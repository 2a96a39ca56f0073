// Stand-in for a shrunk CameraX class (SurfaceRequest): only the members this project uses.
package G;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class I0_2 {
    /** The resolution the camera asks for. */
    public final Size b;
    public Surface surface;
    public Executor resultExecutor;
    public Consumer<Object> resultListener;
    public boolean invalidated;

    public I0_2(Size resolution) {
        this.b = resolution;
    }

    /** Provides the surface; resultListener runs on resultExecutor once the camera is done with it. */
    public void a(Surface surface, Executor executor, Consumer<Object> resultListener) {
        // This stub only stores the listener and never calls it, whereas CameraX calls it once the
        // surface is no longer in use.
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }

    /** Asks the camera for a new request: the provided surface is no longer valid. */
    public void invalidate() {
        invalidated = true;
    }
}
