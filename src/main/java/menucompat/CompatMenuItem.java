package menucompat;

import androidx.core.internal.view.SupportMenuItem;

/**
 * Stand-in for androidx.core's SupportMenuItem.
 */
public interface CompatMenuItem extends SupportMenuItem {
}
