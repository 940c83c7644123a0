/*
 * Maps the Fragment lifecycle onto short hook methods. The create, view-created, start, resume and
 * destroy overrides call the framework step first and then their hook, so a hook sees that step
 * already done. The remaining helpers wrap Fragment calls for the context, activity, parent
 * manager and result launchers.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.d_2;

/**
 * The fragment. Subclasses override A (create), B (create view), L (view created), J (start),
 * H (resume) and C (destroy); k0 is the view B returned.
 */
public class t_2 extends Fragment {

    public boolean i0;
    public View k0;

    public void A(Bundle savedInstanceState) {
    }

    public View B(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void C() {
    }

    public void H() {
    }

    public void J() {
    }

    public void L(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        A(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the hook's view in k0. A null return means the fragment has no view, and k0 stays
        // null.
        k0 = B(inflater, container);
        return k0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        J();
    }

    @Override
    public void onResume() {
        super.onResume();
        H();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // C runs after the framework destroy step, so the fragment is already destroyed when it
        // runs.
        C();
    }

    /**
     * getContext returns null while the fragment is detached, whereas R, o and Q throw
     * IllegalStateException in that case.
     */
    public final Context q() {
        return getContext();
    }

    public final Context R() {
        return requireContext();
    }

    public final FragmentActivity o() {
        return requireActivity();
    }

    public final FragmentActivity Q() {
        return requireActivity();
    }

    /**
     * Wraps the parent manager in a new n0_2 on every call. getParentFragmentManager throws if the
     * fragment has no manager.
     */
    public final n0_2 s() {
        return new n0_2(getParentFragmentManager());
    }

    public final void V(Intent intent) {
        startActivity(intent);
    }

    public final boolean w() {
        return isAdded();
    }

    /**
     * Must be called no later than the create step (the A hook), or registerForActivityResult
     * throws IllegalStateException.
     */
    public final d_2 P(ActivityResultContract contract, ActivityResultCallback callback) {
        return new d_2(registerForActivityResult(contract, callback));
    }

    /**
     * Only swaps the argument order of the overload above.
     */
    public final d_2 P(ActivityResultCallback callback, ActivityResultContract contract) {
        return P(contract, callback);
    }

    public final boolean isActive() {
        return isAdded();
    }
}
