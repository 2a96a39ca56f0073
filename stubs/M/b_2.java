// Stand-in for a shrunk CameraX interface (CameraControl): only the member this project uses.
package M;

public interface b_2 {
    /** Sets the zoom ratio. */
    void h(float zoomRatio);
}
