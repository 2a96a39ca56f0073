// Stand-in for a shrunk CameraX class (a request handed to a provider): no member is used.
package G;

public class B0_2 {
}
