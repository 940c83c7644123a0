/*
 * Builds a Loader for a given pair of model and data classes.
 */
package loader;

public interface MultiLoaderFactory {

    Loader build(Class<?> modelClass, Class<?> dataClass);
}
