/*
 * Maps one object to another; SequentialListWrapper calls it for each element it reads.
 */
package mapping;

public interface ListTransformer {

    Object apply(Object input);
}
