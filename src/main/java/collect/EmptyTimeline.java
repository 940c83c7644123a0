package collect;

import java.util.Collections;
import java.util.List;

public final class EmptyTimeline {
    public static final List EMPTY = Collections.emptyList();
}
