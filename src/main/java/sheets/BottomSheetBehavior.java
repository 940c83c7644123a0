package sheets;

import dragging.DragTracker;

/**
 * A bottom sheet's behaviour: its drag tracker M and state L; C sets the state.
 */
public class BottomSheetBehavior {
    public DragTracker M;
    public int L;

    public void C(int state) {
        L = state;
    }
}
