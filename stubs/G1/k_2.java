// Stand-in for a shrunk Play services class (a client's connection-failed listener): only the members this project uses.
package G1;

public interface k_2 {
}
