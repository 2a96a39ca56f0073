// Stand-in for a shrunk CameraX class (SurfaceOutputImpl): only the member this project uses.
package W;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class m_2 {
    /** The completer of the close future. */
    public CallbackToFutureAdapter.Completer<Object> d0;
}
