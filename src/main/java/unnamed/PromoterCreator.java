/*
 * Parcelable creator that rebuilds Promoter objects through Promoter's Parcel constructor and
 * allocates typed Promoter arrays during unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.alimama.mobile.csdk.umupdate.models.Promoter;

final public class PromoterCreator implements Parcelable.Creator<Promoter> {
    @Override
    public Promoter createFromParcel(Parcel source) {
        return new Promoter(source);
    }

    @Override
    public Promoter[] newArray(int size) {
        return new Promoter[size];
    }
}
