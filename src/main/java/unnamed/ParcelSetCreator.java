/*
 * Rebuilds a zzr.zzb.zza object from a parcel written as a sequence of headed fields.
 * validateObjectHeader returns the end offset, and fields are read one by one until the position
 * reaches it. Ids 1, 2 and 3 are read as ints and recorded in presentFields; any other id is
 * skipped without being recorded. Fields that never appear keep the value 0, and presentFields
 * lets the built object tell them apart from fields explicitly sent as 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.plus.zzr;

import java.util.HashSet;
import java.util.Set;

public final class ParcelSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        int firstField = 0;
        int secondField = 0;
        int thirdField = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    thirdField = ParcelReader.readInt(parcel, header);
                } else {
                    secondField = ParcelReader.readInt(parcel, header);
                }
            } else {
                firstField = ParcelReader.readInt(parcel, header);
            }
            // Only ids 1 to 3 reach this line, because unknown ids take the continue above.
            presentFields.add(fieldId);
        }
        // Finishing at any position other than end means the last field ran past the declared
        // size, so parsing fails with a ParseException that includes end.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParseException(
                    new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }
        return new zzr.zzb.zza(presentFields, firstField, secondField, thirdField);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzr.zzb.zza[size];
    }
}
