/*
 * Holds fixed int arrays of attribute ids, one array per kind of widget or style. Code reads them
 * straight from the static fields, since the abstract class has no methods. Every array lists its
 * ids in ascending order, and many ids recur across arrays, so a change to one id value usually
 * has to be repeated in each array that holds it. An id's position in its array is fixed by this
 * order, so inserting or removing an id shifts the position of every id after it.
 */
package attrs;

/**
 * Styleable attribute id arrays.
 */
public abstract class AttrIds {

    /**
     * The field is final but its elements are not, so writing to any element changes it for every
     * reader. The first five ids here also open navAttrs, in the same order.
     */
    public final static int[] appearanceAttrs =
            new int[]{16843039, 16843040, 16843840, 2130968658, 2130968707, 2130968708, 2130968709,
                    2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968716, 2130969122, 2130969307, 2130969308,
                    2130969309, 2130969443, 2130969445, 2130969446, 2130969450, 2130969527, 2130969535, 2130969539};

    /**
     * Shares 16842804 with cardAttrs and frameAttrs, and holds the pair 2130969527, 2130969535
     * that makes up sliderAttrs.
     */
    public final static int[] viewAttrs =
            new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968770,
                    2130968771, 2130968775, 2130968776, 2130968779, 2130968780, 2130968781, 2130968783, 2130968784, 2130968785,
                    2130968786, 2130968787, 2130968788, 2130968789, 2130968794, 2130968795, 2130968796, 2130968798, 2130968806,
                    2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130969026, 2130969133, 2130969150,
                    2130969154, 2130969503, 2130969527, 2130969535, 2130969544, 2130969699, 2130969709};

    public final static int[] chipAttrs =
            new int[]{2130968802, 2130968805};

    /**
     * 2130969338 here is also the only id in stepAttrs.
     */
    public final static int[] dialogAttrs =
            new int[]{2130968803, 2130969338, 2130969526};

    /**
     * Begins with 2130968705, the single id that checkAttrs holds alone.
     */
    public final static int[] switchAttrs =
            new int[]{2130968705, 2130968706};

    public final static int[] checkAttrs =
            new int[]{2130968705};

    public final static int[] toolbarAttrs =
            new int[]{16843017, 16843264, 2130969119};

    public final static int[] tabAttrs =
            new int[]{16843296, 16843916, 2130969002, 2130969561, 2130969562, 2130969563, 2130969564};

    /**
     * Holds the same run 16843191 to 16843194 that opens spinnerAttrs, and shares 16843237 with
     * viewAttrs.
     */
    public final static int[] textAttrs =
            new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968658, 2130968659,
                    2130968919, 2130969010, 2130969149, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969503,
                    2130969527, 2130969535, 2130969601, 2130969602, 2130969752};

    public final static int[] gradientAttrs =
            new int[]{16842766, 2130968768, 2130969525, 2130969567};

    public final static int[] progressAttrs =
            new int[]{16843277, 2130968658, 2130968961, 2130968962, 2130968963, 2130968964, 2130969429,
                    2130969490, 2130969815, 2130969816, 2130969817};

    public final static int[] spinnerAttrs =
            new int[]{16843191, 16843192, 16843193, 16843194, 2130969175, 2130969187, 2130969188,
                    2130969195, 2130969196, 2130969201};

    /**
     * Contains both ids of pickerAttrs, 2130968752 and 2130969790.
     */
    public final static int[] searchAttrs =
            new int[]{16843015, 2130968743, 2130968745, 2130968747, 2130968748, 2130968752, 2130968762,
                    2130968777, 2130969027, 2130969034, 2130969790};

    public final static int[] pickerAttrs =
            new int[]{2130968752, 2130969790};

    /**
     * This exact pair also appears in appearanceAttrs, viewAttrs, textAttrs, navAttrs, listAttrs
     * and compatAttrs.
     */
    public final static int[] sliderAttrs =
            new int[]{2130969527, 2130969535};

    /**
     * Differs from cardAttrs only in its first id; the last two ids are shared.
     */
    public final static int[] menuAttrs =
            new int[]{16843958, 16844159, 2130969284};

    public final static int[] cardAttrs =
            new int[]{16842804, 16844159, 2130969284};

    public final static int[] sheetAttrs =
            new int[]{2130969303, 2130969305, 2130969423, 2130969610, 2130969738};

    public final static int[] stepAttrs =
            new int[]{2130969338};

    public final static int[] badgeAttrs =
            new int[]{2130968712};

    public final static int[] fabAttrs =
            new int[]{2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968920, 2130968921,
                    2130968922, 2130968923, 2130968924};

    public final static int[] navAttrs =
            new int[]{16843039, 16843040, 16843840, 2130968658, 2130968707, 2130968913, 2130969527,
                    2130969535};

    public final static int[] listAttrs =
            new int[]{16843039, 2130968610, 2130968628, 2130968655, 2130968658, 2130968659, 2130969010,
                    2130969358, 2130969527, 2130969535};

    public final static int[] panelAttrs =
            new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                    16843107, 16843108, 16843692, 16844165, 2130969106, 2130969115, 2130969658, 2130969708};

    public final static int[] bannerAttrs =
            new int[]{2130969703};

    /**
     * The longest array, made mostly of runs of consecutive values such as 2130968725 through
     * 2130968735. When adding an id, insert it at its sorted place.
     */
    public final static int[] compatAttrs =
            new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968725,
                    2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734,
                    2130968735, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968949, 2130968950,
                    2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969028,
                    2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969035, 2130969036, 2130969039, 2130969128,
                    2130969129, 2130969130, 2130969131, 2130969139, 2130969140, 2130969141, 2130969142, 2130969454, 2130969455,
                    2130969456, 2130969457, 2130969458, 2130969467, 2130969468, 2130969469, 2130969478, 2130969479, 2130969480,
                    2130969527, 2130969535, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588,
                    2130969614, 2130969615, 2130969616};

    public final static int[] frameAttrs =
            new int[]{16842804, 2130969024, 2130969025};

}
