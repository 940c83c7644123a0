/*
 * Holds one shared AppInfo, created with enabled set to false and reachable as both settings and
 * appInfo.
 */
package ui;

public abstract class Globals {

    public static final AppInfo settings;

    static {
        AppInfo info = new AppInfo();
        info.enabled = false;
        settings = info;
    }

    /** The same AppInfo as settings. */
    public static final AppInfo appInfo = settings;

}
