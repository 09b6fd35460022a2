/*
 * Builds an EditTextEmojiHelper for the EditText, which adds the emoji text watcher when it is
 * constructed.
 */
package emojiedit;

import android.widget.EditText;

import com.google.android.gms.internal.ads.EditTextEmojiHelper;

public final class EmojiHelperState {
    public final EditTextEmojiHelper helper;

    public EmojiHelperState(EditText editText) {
        this.helper = new EditTextEmojiHelper(editText);
    }
}
