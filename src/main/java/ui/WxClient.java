package ui;

/**
 * The app's WeChat client, as the Mine tab reads it from WxHolder.
 */
public class WxClient {
}
