/*
 * A TextWatcher that processes text through EmojiCompat as it changes. After EmojiCompat has
 * loaded, only the changed range is processed. While it is still loading, one InitCallback is
 * registered, and when it fires the whole editable text is processed, which covers the edits made
 * in the meantime.
 */
package emoji;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Watches an EditText's text and, while enabled, processes what changes through EmojiCompat; until
 * EmojiCompat has loaded, an init callback processes the whole text once it has.
 */
public final class EmojiTextState implements TextWatcher {
    public final EditText target;
    /**
     * When false, onTextChanged returns before any processing.
     */
    public boolean enabled = true;
    public EmojiCompat.InitCallback initCallback;

    public EmojiTextState(EditText target) {
        this.target = target;
    }

    /**
     * Does nothing unless loadState is LOAD_STATE_SUCCEEDED.
     */
    public static void apply(EditText target, int loadState) {
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(target.getEditableText());
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Text that is not Spannable is skipped, since process adds emoji spans to the text.
        if (!enabled || !(text instanceof Spannable)) {
            return;
        }
        EmojiCompat compat = EmojiCompat.get();
        int loadState = compat.getLoadState();
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // Only the new characters are processed: start 5 with count 2 processes the range 5 to
            // 7.
            compat.process(text, start, start + count);
        } else if (loadState == EmojiCompat.LOAD_STATE_LOADING || loadState == EmojiCompat.LOAD_STATE_DEFAULT) {
            // A single callback instance is created once and reused on later changes while
            // loading. In any other load state, such as a failed load, nothing is done.
            if (initCallback == null) {
                initCallback = new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                        apply(target, EmojiCompat.LOAD_STATE_SUCCEEDED);
                    }
                };
            }
            compat.registerInitCallback(initCallback);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
