/*
 * Parcelable creator for ParcelableSparseArray. Both createFromParcel variants build the array
 * from the parcel, the plain one passing a null class loader, and newArray allocates an array of
 * the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseArray;

public final class ParcelableSparseArrayCreator implements Parcelable.ClassLoaderCreator<ParcelableSparseArray> {
    @Override
    public final ParcelableSparseArray[] newArray(int size) {
        return new ParcelableSparseArray[size];
    }

    @Override
    public final ParcelableSparseArray createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ParcelableSparseArray(parcel, classLoader);
    }

    @Override
    public final ParcelableSparseArray createFromParcel(Parcel parcel) {
        return new ParcelableSparseArray(parcel, null);
    }
}
