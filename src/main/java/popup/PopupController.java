package popup;

import android.widget.AutoCompleteTextView;

/**
 * Follows a drop-down's popup state.
 */
public abstract class PopupController implements PopupToggle {
    public AutoCompleteTextView dropdown;
    public boolean lastShowing;
}
