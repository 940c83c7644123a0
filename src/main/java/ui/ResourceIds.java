/*
 * Two constant int arrays of resource ids: themeIds holds two entries and styleableIds five.
 */
package ui;

/**
 * ids
 *
 */
public abstract class ResourceIds {

    public static final int[] themeIds = new int[]{
            2130968636,
            2130969489
    };

    public static final int[] styleableIds = new int[]{
            2130969148,
            2130969508,
            2130969578,
            2130969620,
            2130969696
    };

}
