package viewmodel;

/**
 * A key of BaseExtras.
 */
public final class ExtrasKey {
}
