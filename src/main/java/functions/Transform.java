package functions;

/**
 * A function of one argument; apply is the same call under the name that viewmodel uses.
 */
public interface Transform {
    Object transform(Object value);

    default Object apply(Object value) {
        return transform(value);
    }
}
