// Stand-in for a shrunk Play services class (a client's settings): only the members this project uses.
package p2;

public class p {
}
