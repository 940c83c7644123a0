package androidx.fragment.app;

/**
 * The fragment manager of a fragment or activity.
 */
public class n0_2 {

    public final FragmentManager manager;

    public n0_2(FragmentManager manager) {
        this.manager = manager;
    }

    public final boolean N() {
        try {
            return manager.popBackStackImmediate();
        } catch (IllegalStateException e) {
            // Asked again while a pop is running (by a fragment that the pop resumed): the running
            // pop has already taken its entry off, so pop after it only when one is left.
            if (manager.getBackStackEntryCount() == 0) {
                return false;
            }
            manager.popBackStack();
            return true;
        }
    }

    public final Fragment B(String tag) {
        return manager.findFragmentByTag(tag);
    }

    public final void u(m0_2 pop, boolean immediate) {
        if (pop.id < 0) {
            manager.popBackStack();
        } else {
            manager.popBackStack(pop.id, pop.flags);
        }
    }
}
