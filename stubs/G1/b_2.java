// Stand-in for a shrunk Play services class (an Api's options): only the members this project uses.
package G1;

public interface b_2 {
}
