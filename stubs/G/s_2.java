// Stand-in for a shrunk library interface (a tag that ImplementationLookup resolves): only the members this project uses.
package G;

public interface s_2 {
}
