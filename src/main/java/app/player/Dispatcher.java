package app.player;

import app.analytics.Callback;

public class Dispatcher {

    public Callback collector;
}
