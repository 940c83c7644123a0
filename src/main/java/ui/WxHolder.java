package ui;

/**
 * Holds the app's WeChat client.
 */
public final class WxHolder {
    public static WxClient instance;
}
