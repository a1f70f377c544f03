package collapsingtext;

import textappearance.FontCallback;

/**
 * The target of a font callback: the collapsing title the loaded typeface goes to.
 */
public final class ApplyFont implements FontCallback.FontCallbackTarget {
    public final CollapsingTextHelper helper;

    public ApplyFont(CollapsingTextHelper helper) {
        this.helper = helper;
    }
}
