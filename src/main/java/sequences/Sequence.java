/*
 * Declares a source of elements through one raw iterator method.
 */
package sequences;

import java.util.Iterator;

public interface Sequence {

    Iterator iterator();
}
