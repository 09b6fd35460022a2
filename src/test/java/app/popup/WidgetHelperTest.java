/*
 * Checks, under Robolectric, how WidgetHelper adapts the view it is built around. For a horizontal
 * ProgressBar it replaces the drawables named in attributes with copies drawn through bitmap
 * shaders and clip wrappers. For an EditText it wraps key listeners and input connections for
 * emoji handling, and it switches that handling from an attribute. The EditText tests first reset
 * EmojiCompat with a config whose loader either answers at once or never, so the helper always
 * starts from a known loading state.
 */
package app.popup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.QwertyKeyListener;
import android.text.method.TextKeyListener;
import android.view.Gravity;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import com.google.android.gms.internal.ads.EditTextEmojiHelper;
import com.selvedex.genshinlive.R;

import emoji.EmojiTextState;
import emoji.EmojiWrappingInputConnection;
import emoji.EmojiWrappingKeyListener;
import emojiedit.EmojiHelperState;

import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WidgetHelperTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity. The
     * activity supplies the resources and the display density that the assertions depend on.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aProgressBarGetsTiledCopiesOfItsDrawables() {
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        WidgetHelper helper = new WidgetHelper(bar);
        // The default style argument is 0. The progress drawable names a layer resource and the
        // indeterminate drawable names a frame animation, both taken from test resources.
        helper.loadAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.progressDrawable, "@drawable/test_progress_tiles")
                .addAttribute(android.R.attr.indeterminateDrawable, "@drawable/test_frames").build(), 0);

        // The layer list must keep its ids, because the background and progress layers are looked
        // up by those ids.
        LayerDrawable layers = (LayerDrawable) bar.getProgressDrawable();
        assertEquals(android.R.id.background, layers.getId(0));
        assertEquals(android.R.id.progress, layers.getId(1));
        // The left inset is expected in whole pixels: 2 dp times the density, rounded. For
        // example, density 1.5 gives 3.
        assertEquals(Math.round(2 * activity.getResources().getDisplayMetrics().density), layers.getLayerInsetLeft(0));
        assertEquals(Gravity.CENTER, layers.getLayerGravity(1));
        // The background layer, and the progress layer inside its ClipDrawable, are both expected
        // to be ShapeDrawables whose paint draws through a BitmapShader.
        assertTrue(((ShapeDrawable) layers.getDrawable(0)).getPaint().getShader() instanceof BitmapShader);
        ShapeDrawable progress = (ShapeDrawable) ((ClipDrawable) layers.getDrawable(1)).getDrawable();
        assertTrue(progress.getPaint().getShader() instanceof BitmapShader);
        // After loadAttributes the helper's state field is expected to hold a Bitmap.
        assertTrue(helper.state instanceof Bitmap);

        // The animation keeps its frame count, per-frame duration and one-shot flag. Each frame is
        // wrapped in a ClipDrawable at level 10000, the highest clip level, so the frame shows
        // uncropped.
        AnimationDrawable frames = (AnimationDrawable) bar.getIndeterminateDrawable();
        assertEquals(2, frames.getNumberOfFrames());
        assertEquals(70, frames.getDuration(1));
        assertTrue(frames.isOneShot());
        assertEquals(10000, ((ClipDrawable) frames.getFrame(0)).getLevel());
    }

    @Test
    public void anEditTextWrapsItsKeyListenerAndInputConnectionOnce() {
        // The empty body makes an anonymous subclass, which is how the protected Config
        // constructor can be called. The loader reports success at once with a repo built on the
        // default typeface, so EmojiCompat has finished loading before the helper exists.
        EmojiCompat.reset(new EmojiCompat.Config(callback -> callback.onLoaded(MetadataRepo.create(Typeface.DEFAULT))) {});
        EditText editText = new EditText(activity);
        WidgetHelper helper = new WidgetHelper(editText);

        // Only a plain listener gets wrapped. A listener that is already wrapped comes back as the
        // same object, so wrapping twice never stacks wrappers. A DigitsKeyListener also comes
        // back unchanged, and null stays null.
        KeyListener wrapped = helper.wrapKeyListener(QwertyKeyListener.getInstance(false, TextKeyListener.Capitalize.NONE));
        assertTrue(wrapped instanceof EmojiWrappingKeyListener);
        assertSame(wrapped, helper.wrapKeyListener(wrapped));
        DigitsKeyListener digits = DigitsKeyListener.getInstance("123");
        assertSame(digits, helper.wrapKeyListener(digits));
        assertNull(helper.wrapKeyListener(null));

        // Input connections follow the same rules: a BaseInputConnection is wrapped, a wrapped
        // connection is returned as is, and null gives null.
        InputConnection connection = helper.wrapInputConnection(new BaseInputConnection(editText, true), new EditorInfo());
        assertTrue(connection instanceof EmojiWrappingInputConnection);
        assertSame(connection, helper.wrapInputConnection(connection, new EditorInfo()));
        assertNull(helper.wrapInputConnection(null, new EditorInfo()));
    }

    @Test
    public void theEmojiFlagFollowsTheAttributeAndDropsAPendingInitCallback() {
        // A loader that never answers keeps EmojiCompat loading.
        EmojiCompat.reset(new EmojiCompat.Config(callback -> { }) {});
        EditText editText = new EditText(activity);
        WidgetHelper helper = new WidgetHelper(editText);
        // The cast chain follows the state types the helper builds for an EditText, down to the
        // EmojiTextState whose enabled flag and initCallback this test watches.
        EmojiTextState state = ((EditTextEmojiHelper) ((EmojiHelperState) helper.state).helper).textState;
        // EmojiCompat keeps its pending init callbacks in a private field, so the test reads it by
        // reflection. The test uses it to see whether the helper's callback is registered or
        // removed.
        Collection<?> callbacks = ReflectionHelpers.getField(EmojiCompat.get(), "mInitCallbacks");

        // An empty attribute set leaves emoji handling at its default, which is enabled.
        helper.loadAttributes(Robolectric.buildAttributeSet().build(), 0);
        assertTrue(state.enabled);
        // Setting text while loading is still pending registers the text state's init callback
        // with EmojiCompat.
        editText.setText("hello");
        assertTrue(callbacks.contains(state.initCallback));

        // An explicit false both clears the flag and takes the pending callback out of
        // EmojiCompat's list.
        helper.loadAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.emojiCompatEnabled, "false").build(), 0);
        assertFalse(state.enabled);
        assertFalse(callbacks.contains(state.initCallback));
        // The setter can turn handling back on after the attribute turned it off.
        helper.setEmojiEnabled(true);
        assertTrue(state.enabled);
    }
}
