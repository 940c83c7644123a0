/*
 * Joins elements into the given builder, between prefix and postfix. A negative limit means no
 * limit. Any IOException from appending an element is rethrown as an IllegalStateException.
 */
package collections;

import functions.Transform;

import java.io.IOException;

import utils.FileUtils;

public final class JoinUtils {

    public static StringBuilder joinTo(Iterable elements, StringBuilder builder, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Transform transform) {
        builder.append(prefix);
        int count = 0;
        try {
            for (Object element : elements) {
                // The separator is added before the limit check, so a cut-off list ends with it:
                // a, b, c with limit 2, separator ", " and truncated "..." gives "a, b, ...".
                if (++count > 1) {
                    builder.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    break;
                }
                FileUtils.appendWithTransform(builder, element, transform);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (limit >= 0 && count > limit) {
            builder.append(truncated);
        }
        builder.append(postfix);
        return builder;
    }
}
