package popup;

/**
 * Something that can be shown or hidden.
 */
public interface PopupToggle {
    void setVisible(boolean visible);
}
