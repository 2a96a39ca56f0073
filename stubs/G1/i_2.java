// Stand-in for a shrunk Play services class (GoogleApi, the base of an API entry point): only the members this project uses.
package G1;

import android.content.Context;

public class i_2 {
   public final Context context;
   public final A.j0_2 api;
   public final b_2 options;
   public final h settings;

   public i_2(Context context, A.j0_2 api, b_2 options, h settings) {
      this.context = context;
      this.api = api;
      this.options = options;
      this.settings = settings;
   }
}
