/*
 * Subtitle contract: indexed bound times, a bound lookup by time, and the cues shown at a time.
 */
package text;

import java.util.List;

import cue.Cue;

public interface Subtitle {

    long getBoundTime(int index);

    int findNextBoundIndex(long timeUs);

    int getBoundCount();

    List<Cue> getCuesAt(long timeUs);
}
