package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import creators.IndexedCreator;

public final class ParcelableTag extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableTag> CREATOR = new IndexedCreator(25);
    public final String tag;
    public final int value;

    public ParcelableTag(String tag, int value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 holds the tag. writeInt gives field 2 a header declaring 4 bytes, then the raw
        // int. finishObjectHeader needs the start position returned here.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.tag, false);
        SafeParcelWriter.writeInt(parcel, 2, this.value);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
