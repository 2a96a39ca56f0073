// Stand-in for a shrunk Play services class (a client's connection callbacks): only the members this project uses.
package G1;

public interface j_2 {
}
