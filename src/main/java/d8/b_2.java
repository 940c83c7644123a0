package d8;

import io.objectbox.internal.IdGetter;

public interface b_2 extends IdGetter {
}
