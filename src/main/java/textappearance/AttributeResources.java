/*
 * Static helpers for reading styled attributes. The color and drawable loaders first resolve the
 * attribute's resource id through the context, so the context's theme applies. They fall back to
 * the array's own value when the attribute is missing, holds no resource id, or resolves to null.
 * The font-scale checks compare the configuration's fontScale against fixed thresholds.
 */
package textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public class AttributeResources {
    /** A TypedValue per thread for resolving attributes. */
    private static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    public static ColorStateList loadColorStateList(Context context, TypedArray typedArray, int i) {
        int resourceId;
        // getResourceId yields 0 when the value is not a resource reference, and then the array is
        // read directly.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ThreadLocal<TypedValue> threadLocal = TYPED_VALUE;
            ColorStateList colorStateList = context.getColorStateList(resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList loadColorStateListCompat(Context context, TintTypedArray tintTypedArray, int i) {
        int resourceId;
        // Same lookup as loadColorStateList, reading through the TypedArray that the
        // TintTypedArray wraps.
        if (tintTypedArray.getWrappedTypeArray().hasValue(i) && (resourceId = tintTypedArray.getWrappedTypeArray().getResourceId(i, 0)) != 0) {
            ThreadLocal<TypedValue> threadLocal = TYPED_VALUE;
            ColorStateList colorStateList = context.getColorStateList(resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return tintTypedArray.getColorStateList(i);
    }

    public static Drawable loadDrawable(Context context, TypedArray typedArray, int i) {
        int resourceId;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            // Loads the drawable through AppCompat's loader with this context instead of the
            // array's own resources.
            Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
            if (drawable != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(i);
    }

    public static boolean isLargeFontScale(Context context) {
        // Example: a fontScale of 1.3 counts as large but not extra large, while 2.0 counts as
        // both.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
