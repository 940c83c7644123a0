/*
 * Orders cues by ascending start time for every kind.
 */
package app.camera;

import java.util.Comparator;

import subtitle.CueInfo;

public final class CueComparator implements Comparator<CueInfo> {

    public final int kind;

    public CueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CueInfo a, CueInfo b) {
        // Long.compare avoids the overflow that subtracting two start times could cause.
        return Long.compare(a.startTime, b.startTime);
    }
}
