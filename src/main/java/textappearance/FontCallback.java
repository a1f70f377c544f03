/*
 * Receives font-loading results for a collapsing text helper and installs the delivered typeface
 * as the helper's collapsed typeface. A failed load applies the fallback typeface given at
 * construction, and the failure reason is ignored. Once cancelled is set, every later result is a
 * no-op.
 */
package textappearance;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontCallback extends TextAppearanceFontCallback {
    public boolean cancelled;
    public final FontCallbackTarget target;
    public final Typeface fallbackTypeface;

    public interface FontCallbackTarget {
    }

    public FontCallback(FontCallbackTarget fontCallbackTarget, Typeface typeface) {
        this.fallbackTypeface = typeface;
        this.target = fontCallbackTarget;
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        applyTypeface(this.fallbackTypeface);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean synchronous) {
        applyTypeface(typeface);
    }

    public final void applyTypeface(Typeface typeface) {
        if (this.cancelled) {
            return;
        }
        // The target must be a collapsingtext.ApplyFont, and any other FontCallbackTarget fails
        // this cast.
        collapsingtext.CollapsingTextHelper helper = ((collapsingtext.ApplyFont) this.target).helper;
        FontCallback fontCallback = helper.collapsedFontCallback;
        boolean changed = true;
        if (fontCallback != null) {
            // Cancels whichever callback the helper currently holds, so after a typeface is
            // applied, later deliveries to that callback are dropped.
            fontCallback.cancelled = true;
        }
        // This is a reference comparison, so the same Typeface instance counts as no change.
        if (helper.collapsedTypeface != typeface) {
            helper.collapsedTypeface = typeface;
        } else {
            changed = false;
        }
        // recalculate only runs when the typeface actually changed.
        if (changed) {
            helper.recalculate();
        }
    }
}
