package util;

/**
 * The same store as StoreHelper.store, read here as Database.store.
 */
public abstract class Database extends StoreHelper {
}
