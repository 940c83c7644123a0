package app.player;

import app.analytics.Callback;
import app.format.Handler;

public class Recorder implements Handler {

    public Callback collector;

    public Object currentTimeline() {
        return null;
    }
}
