package helpers;

import java.util.Collections;
import java.util.List;

public final class Assert {

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }
}
