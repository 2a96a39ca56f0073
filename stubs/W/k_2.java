// Stand-in for a shrunk CameraX class (a settable future's holder): only the member this project uses.
package W;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class k_2 {
    /** The completer of the future this holder sets. */
    public CallbackToFutureAdapter.Completer<Object> o;
}
