/*
 * Wraps a caller's font callback for TextAppearance.updateDrawState, carrying the paint styled
 * there, so that a font arriving later is applied to that same paint.
 */
package textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Applies a loaded typeface to the paint before notifying the wrapped callback. Failures pass
 * straight through.
 */
public class TextAppearanceCallback extends TextAppearanceFontCallback {
    public final TextAppearance appearance;
    public final TextAppearanceFontCallback callback;
    public final TextPaint paint;

    public TextAppearanceCallback(TextAppearance textAppearance, TextPaint textPaint, TextAppearanceFontCallback callback) {
        this.appearance = textAppearance;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        this.callback.onFontRetrievalFailed(i);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean synchronous) {
        // applyToPaint recomputes fake bold and skew against the loaded typeface's own style, so
        // the wrapped callback sees a paint that is already updated.
        this.appearance.applyToPaint(this.paint, typeface);
        this.callback.onFontRetrieved(typeface, synchronous);
    }
}
