/*
 * Mutable holder of two untyped references, a listener and a target.
 */
package holders;

public class ReferenceHolder {
    public Object listener;
    public Object target;
}
