package menus;

/**
 * The menu of an action mode.
 */
public class ActionMenu {
}
