/*
 * Wraps an input connection so that EmojiCompat handles surrounding-text deletions first, removing
 * a whole emoji when the deleted range touches one. It forwards the call to the wrapped connection
 * only when EmojiCompat did not handle the deletion. The constructor also updates the editor info
 * with EmojiCompat's details for the keyboard.
 */
package emoji;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Lets EmojiCompat delete whole emoji around the cursor before the wrapped connection does.
 */
public final class EmojiWrappingInputConnection extends InputConnectionWrapper {
    public final EditText editText;

    public EmojiWrappingInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // false marks the wrapper as not mutable, so the wrapped connection stays fixed.
        super(inputConnection, false);
        this.editText = editText;
        EmojiCompat.get().updateEditorInfo(editorInfo);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // If EmojiCompat deleted the emoji itself it returns true and super is skipped; the last
        // argument false means the lengths count chars, not code points.
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same as above, but true makes EmojiCompat count the lengths in code points.
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
