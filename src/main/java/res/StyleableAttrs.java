/*
 * Holds one attribute array for reading AppCompatTextView attributes. A TypedArray obtained with
 * it is indexed by position in this array, so adding, removing or reordering an entry moves those
 * positions, and index 14 would no longer read emojiCompatEnabled.
 */
package res;

import androidx.appcompat.R;

public final class StyleableAttrs {
    /**
     * AppCompatTextView's attributes in appcompat 1.6.1's published order, where index 14 is
     * emojiCompatEnabled; aapt v1 orders the generated styleable by id instead.
     */
    public static final int[] TEXT_VIEW = {
            android.R.attr.textAppearance, R.attr.autoSizeMaxTextSize, R.attr.autoSizeMinTextSize,
            R.attr.autoSizePresetSizes, R.attr.autoSizeStepGranularity, R.attr.autoSizeTextType,
            R.attr.drawableBottomCompat, R.attr.drawableEndCompat, R.attr.drawableLeftCompat,
            R.attr.drawableRightCompat, R.attr.drawableStartCompat, R.attr.drawableTint,
            R.attr.drawableTintMode, R.attr.drawableTopCompat, R.attr.emojiCompatEnabled,
            R.attr.firstBaselineToTopHeight, R.attr.fontFamily, R.attr.fontVariationSettings,
            R.attr.lastBaselineToBottomHeight, R.attr.lineHeight, R.attr.textAllCaps, R.attr.textLocale,
    };
}
