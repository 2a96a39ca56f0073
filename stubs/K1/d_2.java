// Stand-in for a shrunk Play services class (a client factory chosen by kind): only the members this project uses.
package K1;

public final class d_2 {
   public d_2(int kind) {
   }
}
