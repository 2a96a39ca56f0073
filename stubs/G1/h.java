// Stand-in for a shrunk Play services class (a GoogleApi's settings): only the members this project uses.
package G1;

public class h {
}
