/*
 * Rebuilds MMEntity objects from a Parcel and makes typed arrays for them, as Android's Parcelable
 * creator contract requires. The untyped overrides delegate to the typed methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.alimama.mobile.csdk.umupdate.models.MMEntity;

public final class MMEntityCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newEntityArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createEntity(source);
    }

    public MMEntity createEntity(Parcel source) {
        return new MMEntity(source, null);
    }

    public MMEntity[] newEntityArray(int size) {
        return new MMEntity[size];
    }
}
