/*
 * Adds two kinds of widget support, and the constructor used picks which. For an EditText it wraps
 * key listeners and input connections in emoji-aware wrappers and turns emoji handling on or off
 * from a styled attribute. For a ProgressBar it reads the indeterminate and progress drawables and
 * rebuilds their bitmap parts as rounded, tiled shapes. loadAttributes is where styling enters,
 * and processDrawable recurses through layer lists. The state field is shared between these paths:
 * it holds the emoji helper state for an EditText and the first tile bitmap for a ProgressBar.
 */
package app.popup;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

import com.google.android.gms.internal.ads.EditTextEmojiHelper;

import emoji.EmojiTextState;
import emoji.EmojiWrappingInputConnection;
import emoji.EmojiWrappingKeyListener;
import emojiedit.EmojiHelperState;
import res.StyleableAttrs;

public class WidgetHelper {
    /**
     * Order matters: loadAttributes reads index 0 as the indeterminate drawable and index 1 as the
     * progress drawable.
     */
    public static final int[] ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    // 0 = ProgressBar, 1 = EditText, 2 = no view
    public final int kind;
    // EmojiHelperState for an EditText, first tile Bitmap for a ProgressBar
    public Object state;
    /**
     * Set by the EditText and ProgressBar constructors and left null by the no-argument one;
     * loadAttributes casts it to the type that kind names.
     */
    public View view;

    /**
     * No view and no state, so loadAttributes and the emoji methods need one of the other
     * constructors, since they cast view or state.
     */
    public WidgetHelper() {
        this.kind = 2;
    }

    public WidgetHelper(EditText editText) {
        this.kind = 1;
        this.view = editText;
        // The emoji state is built at once, so for this kind state is never null and
        // processDrawable never stores a bitmap into it.
        this.state = new EmojiHelperState(editText);
    }

    public WidgetHelper(ProgressBar progressBar) {
        this.kind = 0;
        // state stays null here until processDrawable meets its first BitmapDrawable.
        this.view = progressBar;
    }

    /**
     * Returns number listeners, listeners that are already wrapped, and null unchanged, and wraps
     * any other listener in EmojiWrappingKeyListener, so calling it again on its own result adds
     * no second wrapper. state must be the EmojiHelperState set by the EditText constructor.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            ((EditTextEmojiHelper) ((EmojiHelperState) this.state).helper).getClass();
            if (!(listener instanceof EmojiWrappingKeyListener)) {
                if (listener == null) {
                    return null;
                }
                return listener instanceof NumberKeyListener ? listener : new EmojiWrappingKeyListener(listener);
            }
        }
        return listener;
    }

    public void loadAttributes(AttributeSet attrs, int defStyle) {
        Drawable drawable;
        // Kind 0 styles a ProgressBar; kind 1, and through default any other kind, styles an
        // EditText.
        switch(this.kind) {
            case 0:
                ProgressBar pb = (ProgressBar)this.view;
                TintTypedArray styled = TintTypedArray.obtainStyledAttributes(pb.getContext(), attrs, ATTRS, defStyle, 0);
                drawable = styled.getDrawable(0);
                if (drawable != null) {
                    Drawable dr = drawable;
                    // An animated indeterminate drawable is copied frame by frame, keeping its
                    // one-shot flag and each frame's duration; any other drawable is set as read,
                    // without going through processDrawable.
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable d = (AnimationDrawable)drawable;
                        int nFrames = d.getNumberOfFrames();
                        AnimationDrawable newDrawable = new AnimationDrawable();
                        newDrawable.setOneShot(d.isOneShot());

                        for(int frameNum = 0; frameNum < nFrames; ++frameNum) {
                            // Each frame is clipped and then set to level 10000, the top of the
                            // drawable level range, so the ClipDrawable shows the whole frame
                            // instead of nothing as it would at level 0.
                            Drawable frame = this.processDrawable(d.getFrame(frameNum), true);
                            frame.setLevel(10000);
                            newDrawable.addFrame(frame, d.getDuration(frameNum));
                        }

                        newDrawable.setLevel(10000);
                        dr = newDrawable;
                    }

                    pb.setIndeterminateDrawable(dr);
                }

                drawable = styled.getDrawable(1);
                if (drawable != null) {
                    // The top-level progress drawable is not clipped itself; inside a
                    // LayerDrawable only the progress and secondary-progress layers get clipped.
                    Drawable drawable1 = this.processDrawable(drawable, false);
                    pb.setProgressDrawable(drawable1);
                }

                // Recycled only after both indices are read, since a TypedArray must not be read
                // after recycle.
                styled.recycle();
                break;
            case 1:
            default:
                EditText editText = (EditText)this.view;
                TypedArray a = editText.getContext().obtainStyledAttributes(attrs, StyleableAttrs.TEXT_VIEW, defStyle, 0);
                boolean enable = true;
                try {
                    // The flag defaults to true and is overridden only when the style gives
                    // attribute 14 a value.
                    if (a.hasValue(14)) {
                        enable = a.getBoolean(14, true);
                    }
                } finally {
                    // Recycled in finally so the array is returned even if getBoolean throws.
                    a.recycle();
                }

                this.setEmojiEnabled(enable);
        }

    }

    /**
     * Null gives null, and a connection that is already an EmojiWrappingInputConnection is
     * returned as it is, so repeated calls do not nest wrappers; otherwise a new wrapper is built
     * for the EditText the helper holds.
     */
    public EmojiWrappingInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiHelperState helperState = (EmojiHelperState)this.state;
        InputConnection result;
        if (inputConnection == null) {
            result = null;
        } else {
            EditTextEmojiHelper emojiHelper = (EditTextEmojiHelper)helperState.helper;
            emojiHelper.getClass();
            if (inputConnection instanceof EmojiWrappingInputConnection) {
                result = inputConnection;
            } else {
                EditText editText = (EditText)emojiHelper.editText;
                result = new EmojiWrappingInputConnection(editText, inputConnection, editorInfo);
            }
        }

        return (EmojiWrappingInputConnection)result;
    }

    /**
     * Does nothing when the flag already matches. On a change, any registered EmojiCompat init
     * callback is unregistered before the flag is set, so no earlier registration stays attached
     * afterwards. Enabling also applies the current EmojiCompat load state to the target at once,
     * without waiting for a callback.
     */
    public void setEmojiEnabled(boolean isEnabled) {
        EmojiTextState textState = (EmojiTextState)((EditTextEmojiHelper)((EmojiHelperState)this.state).helper).textState;
        if (textState.enabled != isEnabled) {
            if (textState.initCallback != null) {
                EmojiCompat compat = EmojiCompat.get();
                EmojiCompat.InitCallback callback = textState.initCallback;
                Preconditions.checkNotNull(callback, "initCallback cannot be null");
                // EmojiCompat removes it under its own write lock, so no reader of its callbacks
                // sees the removal half done.
                compat.unregisterInitCallback(callback);
            }

            textState.enabled = isEnabled;
            if (isEnabled) {
                // EmojiCompat.get() throws IllegalStateException unless EmojiCompat was
                // initialised earlier.
                int loadState = EmojiCompat.get().getLoadState();
                EmojiTextState.apply(textState.target, loadState);
            }

        }
    }

    /**
     * Rebuilds a progress drawable tree: layer lists are copied with each child processed, bitmaps
     * become rounded tiled shapes that are clipped when clip is true, and wrapped or other
     * drawables come back unchanged. For example, a layer list with background, secondaryProgress
     * and progress bitmap layers keeps the background unclipped and wraps the other two in
     * ClipDrawable.
     */
    public Drawable processDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof WrappedDrawable) {
            // wrapped drawables are returned as they are
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            int layer = layerDrawable.getNumberOfLayers();
            Drawable[] layers = new Drawable[layer];

            for(int i = 0; i < layer; ++i) {
                int id = layerDrawable.getId(i);
                // The clip argument passed in is not forwarded; each child's clip comes from its
                // own layer id.
                layers[i] = processDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }

            LayerDrawable newLayerDrawable = new LayerDrawable(layers);

            // A new LayerDrawable starts without the source's per-layer ids, gravity, size and
            // insets, so each is copied by index; without the ids a ProgressBar could not find its
            // progress layers by id.
            for(int layerIndex = 0; layerIndex < layer; ++layerIndex) {
                newLayerDrawable.setId(layerIndex, layerDrawable.getId(layerIndex));
                newLayerDrawable.setLayerGravity(layerIndex, layerDrawable.getLayerGravity(layerIndex));
                newLayerDrawable.setLayerWidth(layerIndex, layerDrawable.getLayerWidth(layerIndex));
                newLayerDrawable.setLayerHeight(layerIndex, layerDrawable.getLayerHeight(layerIndex));
                newLayerDrawable.setLayerInsetLeft(layerIndex, layerDrawable.getLayerInsetLeft(layerIndex));
                newLayerDrawable.setLayerInsetRight(layerIndex, layerDrawable.getLayerInsetRight(layerIndex));
                newLayerDrawable.setLayerInsetTop(layerIndex, layerDrawable.getLayerInsetTop(layerIndex));
                newLayerDrawable.setLayerInsetBottom(layerIndex, layerDrawable.getLayerInsetBottom(layerIndex));
                newLayerDrawable.setLayerInsetStart(layerIndex, layerDrawable.getLayerInsetStart(layerIndex));
                newLayerDrawable.setLayerInsetEnd(layerIndex, layerDrawable.getLayerInsetEnd(layerIndex));
            }

            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap met is kept, and only while state is null, that is, for the
            // ProgressBar kind.
            if (this.state == null) {
                this.state = bitmap;
            }

            // Eight values give an x and a y radius of 5 pixels for each of the four corners.
            float[] radii = new float[]{5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
            // The bitmap repeats across the width and its edge pixels extend down the height, so a
            // short tile fills a bar of any length.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);
            // The source's color filter is carried over so a filter set on the original bitmap
            // still applies.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Clipped horizontally from the left, so level
            // 5000 reveals the left half.
            return clip ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;
        }

        return drawable;
    }
}
