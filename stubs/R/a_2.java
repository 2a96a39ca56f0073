// Stand-in for a shrunk CameraX interface (AsyncFunction): only the member this project uses.
package R;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2 {
    ListenableFuture<?> apply(Object input);
}
