// Stand-in for a shrunk Play services class (an Api's client key): only the members this project uses.
package G1;

public final class d_2 {
}
