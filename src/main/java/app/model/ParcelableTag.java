package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import creators.IndexedCreator;
import parcel.BaseParcelable;
import parcelio.ParcelWriter;

public final class ParcelableTag extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableTag> CREATOR = new IndexedCreator(25);
    public final String tag;
    public final int value;

    public ParcelableTag(String tag, int value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 holds the tag. Field 2 gets a header declaring 4 bytes, then the raw int.
        // finishObject needs the start position returned here.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.tag);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishObject(parcel, start);
    }
}
