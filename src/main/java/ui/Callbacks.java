/*
 * Callback with two hooks, onFirst and onSecond, taking and returning nothing.
 */
package ui;

/**
 * 回调
 *
 */
public interface Callbacks {

    void onFirst();

    void onSecond();

}
