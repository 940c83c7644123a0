/*
 * Builds gradient stops as parallel arrays, either from lists or from two or three evenly spread
 * colors.
 */
package app.common;

import java.util.List;

/**
 * The color stops of a gradient, as androidx.core's GradientColorInflaterCompat.ColorStops: first holds the colors,
 * second the offsets.
 */
public final class Holder {

    public final Object first;
    public final Object second;

    /**
     * The loop runs colors.size() times, so offsets needs at least that many entries; a null
     * element fails when unboxed.
     */
    public Holder(List<Integer> colors, List<Float> offsets) {
        int[] colorArray = new int[colors.size()];
        float[] offsetArray = new float[offsets.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
            offsetArray[i] = offsets.get(i);
        }
        first = colorArray;
        second = offsetArray;
    }

    /**
     * The stops sit at 0 and 1, the two ends.
     */
    public Holder(int startColor, int endColor) {
        first = new int[] {startColor, endColor};
        second = new float[] {0.0f, 1.0f};
    }

    /**
     * The centre color sits at 0.5, halfway between.
     */
    public Holder(int startColor, int centerColor, int endColor) {
        first = new int[] {startColor, centerColor, endColor};
        second = new float[] {0.0f, 0.5f, 1.0f};
    }
}
