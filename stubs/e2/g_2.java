// Stand-in for a shrunk Play services interface (OnSuccessListener): only the member this project uses.
package e2;

public interface g_2 {
    void a(Object value);
}
