// Stand-in for a shrunk CameraX class (a rotation provider): only the members this project uses.
package G;

import android.view.OrientationEventListener;

import java.util.HashMap;
import java.util.Map;

public class x0_2 {
    /** Lock for b, c and d. */
    public final Object a = new Object();
    public OrientationEventListener b;
    /** Listeners and their executors. */
    public final Map<Object, Object> c = new HashMap<>();
    /** The last rotation, -1 when unknown. */
    public int d = -1;
}
