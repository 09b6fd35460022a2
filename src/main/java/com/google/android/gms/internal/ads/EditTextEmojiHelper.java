/*
 * Makes an EmojiTextState for the EditText and adds it as a text watcher, so every later change to
 * the text reaches it; the helper keeps both references.
 */
package com.google.android.gms.internal.ads;

import android.widget.EditText;

import emoji.EmojiTextState;

/**
 * Ties an EditText to the watcher that processes its text through EmojiCompat.
 */
public final class EditTextEmojiHelper {
    public final EditText editText;
    public final EmojiTextState textState;

    public EditTextEmojiHelper(EditText editText) {
        this.editText = editText;
        this.textState = new EmojiTextState(editText);
        editText.addTextChangedListener(textState);
    }
}
