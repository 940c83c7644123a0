/*
 * Marks an ObjectBox CursorFactory; it adds no methods of its own.
 */
package entityindex;

import io.objectbox.internal.CursorFactory;

public interface PrimaryIndex extends CursorFactory {
}
