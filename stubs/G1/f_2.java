// Stand-in for a shrunk Play services class (a parcelable sent beside the register token): only the members this project uses.
package G1;

import android.os.Parcel;
import android.os.Parcelable;

public final class f_2 implements Parcelable {
   public final String value;

   public f_2(String value) {
      this.value = value;
   }

   public static final Parcelable.Creator<f_2> CREATOR = new Parcelable.Creator<f_2>() {
      @Override
      public f_2 createFromParcel(Parcel source) {
         return new f_2(source.readString());
      }

      @Override
      public f_2[] newArray(int size) {
         return new f_2[size];
      }
   };

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.value);
   }
}
