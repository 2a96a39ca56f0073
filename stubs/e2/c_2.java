// Stand-in for a shrunk Play services interface (OnCompleteListener): only the member this project uses.
package e2;

public interface c_2 {
    void onComplete(j_2 task);
}
