package androidx.lifecycle;

/**
 * The view model type that the factory in viewmodel builds.
 */
public abstract class w0_2 extends ViewModel {
}
