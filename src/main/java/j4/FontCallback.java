package j4;

import android.graphics.Typeface;

import b6.w;

/**
 * Applies a typeface to the target's helper unless this callback has been cancelled.
 */
public final class FontCallback extends w {
    public boolean cancelled;
    public final FontCallbackTarget target;
    public final Typeface fallbackTypeface;

    public interface FontCallbackTarget {
    }

    public FontCallback(FontCallbackTarget fontCallbackTarget, Typeface typeface) {
        this.fallbackTypeface = typeface;
        this.target = fontCallbackTarget;
    }

    @Override // b6.w
    public void l(int i) {
        // A failed load applies the fallback typeface instead.
        applyTypeface(this.fallbackTypeface);
    }

    @Override // b6.w
    public void m(Typeface typeface, boolean synchronous) {
        applyTypeface(typeface);
    }

    public final void applyTypeface(Typeface typeface) {
        if (this.cancelled) {
            return;
        }
        g4.c_2 helper = ((g4.b_2) this.target).a;
        FontCallback fontCallback = helper.v;
        boolean changed = true;
        if (fontCallback != null) {
            // Cancels the helper's current callback so an older pending load cannot overwrite this
            // typeface. If it is this instance, later calls are ignored.
            fontCallback.cancelled = true;
        }
        if (helper.s != typeface) {
            helper.s = typeface;
        } else {
            changed = false;
        }
        // k only runs when the typeface actually changed.
        if (changed) {
            helper.k();
        }
    }
}
