/*
 * Reads a text appearance style into fields and applies it to a TextPaint. The constructor takes
 * size, colors, style, typeface choice, font reference and shadow values from one styled-attribute
 * set, and letter spacing from a second. ensureTypeface picks a typeface that is usable at once,
 * and fetchFont may replace it with a font resource loaded later. updateDrawState combines both:
 * it styles the paint now and requests the font. fontLoaded records that loading has finished,
 * whether it succeeded or failed, so later fetches answer synchronously.
 */
package textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList textColor;
    public float textSize;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final int textStyle;
    public final int typefaceIndex;
    public Typeface typeface;
    public final int fontId;
    public final String fontFamily;
    public boolean fontLoaded = false;

    /**
     * The int argument is a style resource id. Each attribute array is recycled once read.
     */
    public TextAppearance(Context context, int i) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);
        this.textSize = typedArrayObtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = AttributeResources.loadColorStateList(context, typedArrayObtainStyledAttributes, 3);
        AttributeResources.loadColorStateList(context, typedArrayObtainStyledAttributes, 4);
        AttributeResources.loadColorStateList(context, typedArrayObtainStyledAttributes, 5);
        this.textStyle = typedArrayObtainStyledAttributes.getInt(2, 0);
        this.typefaceIndex = typedArrayObtainStyledAttributes.getInt(1, 1);
        // Index 12 wins when present. Otherwise index 10 supplies both the font resource id and
        // the family name.
        int fontFamilyIndex = typedArrayObtainStyledAttributes.hasValue(12) ? 12 : 10;
        // A value that is not a resource reference gives 0, which fetchFont treats as nothing to
        // load.
        this.fontId = typedArrayObtainStyledAttributes.getResourceId(fontFamilyIndex, 0);
        this.fontFamily = typedArrayObtainStyledAttributes.getString(fontFamilyIndex);
        typedArrayObtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = AttributeResources.loadColorStateList(context, typedArrayObtainStyledAttributes, 6);
        this.shadowDx = typedArrayObtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = typedArrayObtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = typedArrayObtainStyledAttributes.getFloat(9, 0.0f);
        typedArrayObtainStyledAttributes.recycle();
        TypedArray letterSpacingAttributes = context.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
        // hasLetterSpacing lets applyToPaint leave the paint's letter spacing untouched when the
        // style sets none.
        this.hasLetterSpacing = letterSpacingAttributes.hasValue(0);
        this.letterSpacing = letterSpacingAttributes.getFloat(0, 0.0f);
        letterSpacingAttributes.recycle();
    }

    public void fetchFont(Context context, TextAppearanceFontCallback callback) {
        // Runs first so a usable typeface exists even if the font resource never loads.
        ensureTypeface();
        int i = this.fontId;
        // With no font resource, loading counts as done and the typeface from ensureTypeface is
        // delivered synchronously.
        if (i == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    // Failure also sets fontLoaded, so later calls deliver the ensureTypeface
                    // result instead of retrying.
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface typeface) {
                    TextAppearance textAppearance = TextAppearance.this;
                    // The loaded font is re-created with textStyle so bold or italic requests
                    // still apply.
                    textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
                    TextAppearance appearance = TextAppearance.this;
                    appearance.fontLoaded = true;
                    callback.onFontRetrieved(appearance.typeface, false);
                }
            };
            if (context.isRestricted()) {
                // A restricted context skips loading and reports failure with reason -4 through
                // the same callback.
                fontCallback.callbackFailAsync(-4, null);
            } else {
                // The TypedValue is scratch space for the lookup. The result arrives through
                // fontCallback, possibly after this call returns.
                ResourcesCompat.getFont(context, i, new TypedValue(), 0, fontCallback);
            }
        } catch (Resources.NotFoundException e) {
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        ensureTypeface();
        // The paint gets the immediate typeface now. The fetchFont result goes to a
        // TextAppearanceCallback built from this appearance, the paint and the caller's callback.
        applyToPaint(textPaint, this.typeface);
        fetchFont(context, new TextAppearanceCallback(this, textPaint, callback));
        ColorStateList colorStateList = this.textColor;
        // The color is picked for the paint's drawableState, using the list's default when no
        // state matches. Without a color list a fixed constant is used.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList shadowColors = this.shadowColor;
        // Without shadow colors the shadow color is 0.
        textPaint.setShadowLayer(radius, dx, dy, shadowColors != null ? shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor()) : 0);
    }

    /**
     * Resolves lazily: the family name is tried first with textStyle. If that leaves the typeface
     * null, typefaceIndex picks a system family.
     */
    public final void ensureTypeface() {
        if (this.typeface == null) {
            String family = this.fontFamily;
            if (family != null) {
                this.typeface = Typeface.create(family, this.textStyle);
            }
        }
        if (this.typeface == null) {
            int i = this.typefaceIndex;
            // Mapping: 1 is sans serif, 2 is serif, 3 is monospace, and any other value is the
            // default. The chosen family is then re-created with textStyle.
            Typeface typeface = i != 1 ? i != 2 ? i != 3 ? Typeface.DEFAULT : Typeface.MONOSPACE : Typeface.SERIF : Typeface.SANS_SERIF;
            this.typeface = typeface;
            this.typeface = Typeface.create(typeface, this.textStyle);
        }
    }

    public void applyToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Style bits that are requested but missing from the typeface are simulated. Example:
        // textStyle 3 (bold and italic) on a bold typeface (style 1) gives ~1 & 3 = 2, so the
        // paint gets no fake bold but does get a -0.25 skew.
        int i = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((i & 1) != 0);
        textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
