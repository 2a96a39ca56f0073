/*
 * Holds one static API descriptor named "CloudMessaging.API", built once when the class loads, and
 * a constructor forwarding context, descriptor, options and settings to the superclass.
 */
package messaging;

import A.j0_2;

import G1.h;
import G1.i_2;

import android.content.Context;

public final class CloudMessagingApi extends i_2 {
   public static final j0_2 API;

   public CloudMessagingApi(Context context, j0_2 api, G1.b_2 options, h settings) {
      super(context, api, options, settings);
   }

   static {
      G1.d_2 clientBuilder = new G1.d_2();
      K1.d_2 factory = new K1.d_2(3);
      API = new j0_2("CloudMessaging.API", factory, clientBuilder);
   }
}
