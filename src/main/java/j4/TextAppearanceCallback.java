package j4;

import android.graphics.Typeface;
import android.text.TextPaint;

import b6.w;

/**
 * Applies a loaded typeface to the paint before notifying the wrapped callback. Failures pass
 * straight through.
 */
public class TextAppearanceCallback extends w {
    public final TextAppearance appearance;
    public final w callback;
    public final TextPaint paint;

    public TextAppearanceCallback(TextAppearance textAppearance, TextPaint textPaint, w callback) {
        this.appearance = textAppearance;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override // b6.w
    public void l(int i) {
        this.callback.l(i);
    }

    @Override // b6.w
    public void m(Typeface typeface, boolean synchronous) {
        this.appearance.applyToPaint(this.paint, typeface);
        this.callback.m(typeface, synchronous);
    }
}
