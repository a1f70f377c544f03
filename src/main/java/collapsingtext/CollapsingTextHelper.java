package collapsingtext;

import android.graphics.Typeface;

import textappearance.FontCallback;

/**
 * The part of a collapsing title that a font callback updates: its collapsed typeface, the
 * callback loading one, and the relayout after a change.
 */
public class CollapsingTextHelper {
    public Typeface collapsedTypeface;
    public FontCallback collapsedFontCallback;

    /** Called after the typeface changed; no title is laid out by this helper. */
    public void recalculate() {
    }
}
