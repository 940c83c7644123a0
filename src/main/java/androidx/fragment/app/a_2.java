/*
 * Opens a transaction on the wrapped FragmentManager at construction. k queues a replace and c
 * adds the transaction to the back stack, and e must come last because a second commit throws
 * IllegalStateException.
 */
package androidx.fragment.app;

/**
 * A fragment transaction on a fragment manager.
 */
public final class a_2 {

    public final FragmentTransaction transaction;

    public a_2(n0_2 manager) {
        transaction = manager.manager.beginTransaction();
    }

    public final void k(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    public final void c(String name) {
        transaction.addToBackStack(name);
    }

    /**
     * Returns the back-stack entry id when c was called first, and a negative number otherwise.
     */
    public final int e(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
