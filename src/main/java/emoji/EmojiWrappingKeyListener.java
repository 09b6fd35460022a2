/*
 * Wraps a KeyListener so that EmojiCompat sees every key-down first and can delete a whole emoji.
 * Only when it does not handle the key does the delegate receive it. Key-up, other key events,
 * meta-state clearing and the input type pass to the delegate unchanged.
 */
package emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Lets EmojiCompat delete a whole emoji on a key press before the wrapped listener sees it.
 */
public final class EmojiWrappingKeyListener implements KeyListener {
    public final KeyListener delegate;

    public EmojiWrappingKeyListener(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // The || short-circuits: a key that EmojiCompat handled never reaches the delegate.
        return EmojiCompat.handleOnKeyDown(content, keyCode, event) || delegate.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return delegate.onKeyOther(view, content, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        delegate.clearMetaKeyState(view, content, states);
    }
}
