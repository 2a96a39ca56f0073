// Stand-in for a shrunk CameraX interface (a provider taking requests): only the member this project uses.
package G;

public interface K_2 {
    void b(B0_2 request);
}
