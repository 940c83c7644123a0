/*
 * Creates a Loader from the MultiLoaderFactory it is given.
 */
package loader;

public interface LoaderFactory {

    Loader createLoader(MultiLoaderFactory multiFactory);
}
