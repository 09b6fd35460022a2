/*
 * Rebuilds a ParcelableTag from a safe parcel, reading field 1 as its tag string and field 2 as
 * its int value. Fields may come in any order, and unknown ones are skipped.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelableTag;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back the safe-parcel object that its index names: 25 is a ParcelableTag.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Any index other than 25 throws before the parcel is read.
        if (index != 25) {
            throw new IllegalStateException("No creator for index " + index);
        }
        // Reads the object header and returns the data position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String tag = null;
        int value = 0;
        // A field that is absent keeps its default, so the tag may be null and the value 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading went past the end that the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableTag(tag, value);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableTag[size];
    }
}
