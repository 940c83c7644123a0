package capture;

/**
 * The floating tip window as TranslationFragment builds it; the tip itself is an OverlayState.
 */
public final class FloatingToast extends OverlayState {
}
