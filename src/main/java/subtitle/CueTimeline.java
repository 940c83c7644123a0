/*
 * Indexes a fixed list of timed cues. The constructor copies the cues, records each cue's start
 * and end in cueBounds and keeps an ascending copy in sortedBounds. getBoundCount, getBoundTime
 * and findNextBoundIndex let a caller step through those change points in time order. getCuesAt
 * returns the cues whose range covers a time, moving cues whose line is -Float.MAX_VALUE onto
 * stacked negative lines.
 */
package subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.camera.CueComparator;
import app.media.Constants;
import androidx.media3.common.util.Assertions;
import cue.Cue;
import cue.CueBuilder;
import text.Subtitle;

/**
 * Holds the {@link CueInfo}s of a subtitle and returns the cues that are active at a given time.
 */
public final class CueTimeline implements Subtitle {

    public final List<CueInfo> cues;
    public final long[] cueBounds;
    public final long[] sortedBounds;

    public CueTimeline(ArrayList<CueInfo> cues) {
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        // Cue i's start sits at 2i and its end at 2i+1: cues [0,5) and [2,3) give {0,5,2,3}, and
        // sortedBounds becomes {0,2,3,5}; duplicate times are kept.
        cueBounds = new long[cues.size() * 2];
        for (int i = 0; i < cues.size(); i++) {
            CueInfo cueInfo = cues.get(i);
            int index = i * 2;
            cueBounds[index] = cueInfo.startTime;
            cueBounds[index + 1] = cueInfo.endTime;
        }
        sortedBounds = Arrays.copyOf(cueBounds, cueBounds.length);
        Arrays.sort(sortedBounds);
    }

    @Override
    public long getBoundTime(int index) {
        // The index must lie in 0 to getBoundCount()-1; checkState throws outside that range.
        Assertions.checkState(index >= 0);
        Assertions.checkState(index < sortedBounds.length);
        return sortedBounds[index];
    }

    @Override
    public int findNextBoundIndex(long timeUs) {
        int index = Constants.binarySearch(sortedBounds, timeUs, false);
        // A search result at or past the end means no later bound exists, which is reported as -1.
        return index >= sortedBounds.length ? -1 : index;
    }

    @Override
    public int getBoundCount() {
        return sortedBounds.length;
    }

    @Override
    public List<Cue> getCuesAt(long timeUs) {
        List<Cue> activeCues = new ArrayList<>();
        List<CueInfo> heightedCues = new ArrayList<>();
        for (int cueIndex = 0; cueIndex < cues.size(); cueIndex++) {
            // The start is inclusive and the end exclusive: with the example above, time 3 matches
            // only [0,5), and time 5 matches nothing.
            if (cueBounds[cueIndex * 2] <= timeUs
                    && timeUs < cueBounds[cueIndex * 2 + 1]) {
                CueInfo cueInfo = cues.get(cueIndex);
                if (cueInfo.cue.line == -Float.MAX_VALUE) {
                    heightedCues.add(cueInfo);
                } else {
                    activeCues.add(cueInfo.cue);
                }
            }
        }
        Collections.sort(heightedCues, new CueComparator(22));
        // 高度从-1开始往负数走
        for (int i = 0; i < heightedCues.size(); i++) {
            CueBuilder builder = heightedCues.get(i).cue.toBuilder();
            // The i-th cue in comparator order gets line -1-i with lineType 1, so three such cues
            // land on -1, -2 and -3, after the other active cues.
            builder.line = -1 - i;
            builder.lineType = 1;
            activeCues.add(builder.build());
        }
        return activeCues;
    }

}
