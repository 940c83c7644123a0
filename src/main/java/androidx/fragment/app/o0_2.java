package androidx.fragment.app;

/**
 * The fragment manager of an activity.
 */
public final class o0_2 extends n0_2 {

    public o0_2(FragmentManager manager) {
        super(manager);
    }
}
