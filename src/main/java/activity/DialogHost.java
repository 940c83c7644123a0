package activity;

/**
 * Base activity of the screens that show their own dialogs.
 */
public class DialogHost extends e.l_2 {
}
