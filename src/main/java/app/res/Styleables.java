/*
 * Exposes androidx.core's gradient color and gradient item styleable attribute arrays.
 */
package app.res;

public final class Styleables {

    public static final int[] GRADIENT = androidx.core.R.styleable.GradientColor;
    public static final int[] GRADIENT_ITEM = androidx.core.R.styleable.GradientColorItem;
}
