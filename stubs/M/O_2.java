// Stand-in for a shrunk CameraX class (CameraRepository): only the members this project uses.
package M;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class O_2 {
    /** Lock for the other fields. */
    public final Object a = new Object();
    /** The cameras by id. */
    public final Map<String, E_2> b = new LinkedHashMap<>();
    /** The cameras being released. */
    public final Set<E_2> c = new HashSet<>();
    /** The deinit future, while a deinit is pending. */
    public ListenableFuture<Object> d;
    /** The deinit future's completer. */
    public CallbackToFutureAdapter.Completer<Object> e;
}
