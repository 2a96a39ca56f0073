// Stand-in for a shrunk Play services class (Status: a status code and an optional pending intent): only the members this project uses.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
   // The status code: 0 or below is success.
   public final int x;
   // The pending intent that resolves a failure, or null.
   public final PendingIntent U;

   public Status(int code, PendingIntent resolution) {
      this.x = code;
      this.U = resolution;
   }

   public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
      @Override
      public Status createFromParcel(Parcel source) {
         return new Status(source.readInt(), PendingIntent.readPendingIntentOrNullFromParcel(source));
      }

      @Override
      public Status[] newArray(int size) {
         return new Status[size];
      }
   };

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Parcels only the code and intent; Play services' Status also carries a status message.
      dest.writeInt(this.x);
      PendingIntent.writePendingIntentOrNullToParcel(this.U, dest);
   }
}
