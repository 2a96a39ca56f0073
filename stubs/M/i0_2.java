// Stand-in for a shrunk CameraX interface (ImageReaderProxy): only the member this project uses.
package M;

public interface i0_2 {
    /** The latest image (an ImageProxy), or null; throws IllegalStateException when too many are held. */
    AutoCloseable acquireLatestImage();
}
