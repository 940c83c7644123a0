package sheets;

import dragging.DragTracker;

/**
 * A bottom sheet's behaviour: its drag tracker and state; setState sets the state.
 */
public class BottomSheetBehavior {
    public DragTracker dragTracker;
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
