package media;

import java.util.List;

/**
 * The cues a stopped player shows: none.
 */
public final class EmptyMediaSource {
    public final List cues;

    public EmptyMediaSource(List cues) {
        this.cues = cues;
    }
}
