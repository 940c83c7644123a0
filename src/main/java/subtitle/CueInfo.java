/*
 * Pairs a cue with its start and end times in immutable fields.
 */
package subtitle;

import cue.Cue;

public final class CueInfo {

    public final Cue cue;
    public final long startTime;
    public final long endTime;

    public CueInfo(Cue cue, long startTime, long endTime) {
        this.cue = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
