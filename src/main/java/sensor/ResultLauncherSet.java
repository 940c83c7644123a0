/*
 * Holds a fixed array of result launchers supplied at construction.
 */
package sensor;

public final class ResultLauncherSet {
    public final androidx.activity.result.i_2[] launchers;

    public ResultLauncherSet(androidx.activity.result.i_2... launchers) {
        this.launchers = launchers;
    }
}
