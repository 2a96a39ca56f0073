// Stand-in for a shrunk Play services class (a task completion source): only the members this project uses.
package e2;

public class k_2 {
   public boolean complete;
   public Object result;
   public Exception exception;

   // Completes with a result.
   public void b(Object result) {
      // Never checks completion; Play services throws on a second completion.
      this.result = result;
      this.complete = true;
   }

   // Completes with a failure.
   public void a(Exception exception) {
      this.exception = exception;
      this.complete = true;
   }

   // Completes with a result unless already complete; says whether it did.
   public boolean d(Object result) {
      if (complete) return false;
      b(result);
      return true;
   }
}
