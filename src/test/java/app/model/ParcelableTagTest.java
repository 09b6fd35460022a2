/*
 * Writes a ParcelableTag to a parcel, reads it back through its CREATOR, and checks that both
 * fields survive and that the reader used all the data.
 */
package app.model;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTagTest {
    @Test
    public void aTagComesBackFromItsParcel() {
        Parcel parcel = Parcel.obtain();
        new ParcelableTag("wallpaper", 42).writeToParcel(parcel, 0);
        // The position is rewound to 0 so that reading starts where writing began.
        parcel.setDataPosition(0);
        ParcelableTag read = ParcelableTag.CREATOR.createFromParcel(parcel);
        assertEquals("wallpaper", read.tag);
        assertEquals(42, read.value);
        // Reading stopped exactly where writing ended, with no bytes left unread or read beyond.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}
