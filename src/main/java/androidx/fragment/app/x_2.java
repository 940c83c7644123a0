package androidx.fragment.app;

/**
 * The fragment activity.
 */
public class x_2 extends androidx.activity.l_2 {
}
