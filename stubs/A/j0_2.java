// Stand-in for a shrunk Play services class (an Api: a name, a client factory and a client key): only the members this project uses.
package A;

public final class j0_2 {
   public final String name;

   /**
    * Ignores factory and clientKey, which Play services' Api keeps and null-checks.
    */
   public j0_2(String name, K1.d_2 factory, G1.d_2 clientKey) {
      this.name = name;
   }
}
