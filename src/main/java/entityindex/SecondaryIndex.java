/*
 * Marks an ObjectBox IdGetter; it adds no methods of its own.
 */
package entityindex;

import io.objectbox.internal.IdGetter;

public interface SecondaryIndex extends IdGetter {
}
