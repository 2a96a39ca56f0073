// Stand-in for a shrunk CameraX interface (Preview.SurfaceProvider): only the member this project uses.
package G;

public interface r0_2 {
    void c(I0_2 request);
}
