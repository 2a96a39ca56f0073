// Stand-in for a shrunk androidx.lifecycle interface (a view model factory): only the member this project uses.
package A2;

public interface f_2 {
    Object create(d_2 extras);
}
