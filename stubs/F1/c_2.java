// Stand-in for a shrunk Play services class (a Feature an API needs from the service): only the members this project uses.
package F1;

public final class c_2 {
}
