/*
 * Single-method callback that hands a String message to whoever implements it.
 */
package com.torroro.translation.user;

public interface ResultCallback {

    void onResult(String msg);
}
