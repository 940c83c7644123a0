/*
 * A Transform holding a kind and an indent; transform returns each value unchanged.
 */
package collections;

import functions.Transform;

public final class MarginTrimTransform implements Transform {
    public final int kind;
    public final String indent;

    public MarginTrimTransform(int kind, String indent) {
        this.kind = kind;
        this.indent = indent;
    }

    @Override
    public Object transform(Object value) {
        return value;
    }
}
