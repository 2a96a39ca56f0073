// Stand-in for a shrunk CameraX class (MetadataImageReader): only the members this project uses.
package G;

import M.i0_2;

import java.util.ArrayList;
import java.util.List;

public class o0_2 {
    /** Lock for U. */
    public final Object x = new Object();
    /** Images the reader has announced and that are not acquired yet. */
    public int U;
    public final List<AutoCloseable> images = new ArrayList<>();

    /** Takes the incoming images off the reader. */
    public void e(i0_2 reader) {
        synchronized (x) {
            while (U > 0) {
                AutoCloseable image = reader.acquireLatestImage();
                U -= 1;
                if (image != null) images.add(image);
            }
        }
    }
}
