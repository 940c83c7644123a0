/*
 * Inflates a ColorStateList from a selector XML element by handing the resources, parser,
 * attributes and theme to androidx.core's ColorStateListInflaterCompat.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.core.content.res.ColorStateListInflaterCompat;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorSelectorParser {

    /**
     * Parse failures come out unchanged as XmlPullParserException or IOException.
     */
    public static ColorStateList inflate(Resources resources, XmlPullParser parser, AttributeSet attrs,
            Resources.Theme theme) throws XmlPullParserException, IOException {
        return ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
    }
}
