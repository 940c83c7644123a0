package app;

import ui.CallbackDispatcher;

public final class MainResponseHandler extends CallbackDispatcher {

    public MainResponseHandler(int mode, Object target) {
        super(mode, target);
    }
}
