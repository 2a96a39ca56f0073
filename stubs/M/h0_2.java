// Stand-in for a shrunk CameraX interface (ImageReaderProxy.OnImageAvailableListener): only the member this project uses.
package M;

public interface h0_2 {
    void d(i0_2 reader);
}
