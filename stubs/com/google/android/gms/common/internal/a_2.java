// Stand-in for a shrunk Play services class (BaseGmsClient, the base of a service client): only the members this project uses.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class a_2 {
   /**
    * Ignores all arguments; the real client keeps them to connect.
    */
   public a_2(Context context, Looper looper, int i, p2.p settings, G1.j_2 connectionCallbacks, G1.k_2 connectionFailedListener) {
   }

   // The service's interface descriptor.
   public abstract String j();

   // The action that starts the service.
   public abstract String k();

   // The minimum service version.
   public abstract int a();

   // The features the client needs.
   public abstract F1.c_2[] f();

   // Whether the client sends telemetry.
   public abstract boolean o();

   // The interface over the service's binder.
   public abstract IInterface c(IBinder iBinder);
}
