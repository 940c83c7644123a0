/*
 * Mutable holder for one future reference, stored untyped as Object.
 */
package imaging;

public class FutureHolder {
    public Object future;
}
