// Stand-in for a shrunk Play services interface (Continuation): only the member this project uses.
package e2;

public interface e_2 {
    Object then(j_2 task);
}
