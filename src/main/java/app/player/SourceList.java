package app.player;

import app.analytics.Callback;

public class SourceList {

    public Callback analytics;
}
