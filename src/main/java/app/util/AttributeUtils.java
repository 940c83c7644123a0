/*
 * Forwards to androidx TypedArrayUtils. obtain reads attrs for the styleable through the theme
 * when one is given, otherwise through the resources. hasAttribute checks the parser for name in
 * the android namespace.
 */
package app.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.res.TypedArrayUtils;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeUtils {

    /**
     * The caller must recycle the returned TypedArray.
     */
    public static TypedArray obtain(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] styleable) {
        return TypedArrayUtils.obtainAttributes(resources, theme, attrs, styleable);
    }

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        return TypedArrayUtils.hasAttribute(parser, name);
    }
}
