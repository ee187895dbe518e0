/*
 * Parcelable creator for ParcelableHeader: createFromParcel and newArray forward to parseHeader
 * and newHeaderArray, and parseHeader delegates reading to ParcelableHeader.a.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableHeader;

public final class ParcelableHeaderCreator implements Parcelable.Creator {
    public ParcelableHeader parseHeader(Parcel parcel) {
        return ParcelableHeader.a(parcel);
    }

    public ParcelableHeader[] newHeaderArray(int size) {
        return new ParcelableHeader[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return parseHeader(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newHeaderArray(size);
    }
}
