package com.torroro.translation.user;

/**
 * Size text for the settings screen, in the units SwitchRunnable uses: whole KB below 1024 KB,
 * else whole MB.
 */
public final class Utils {

    public static String convertSizeToHumanReadable(long size) {
        long count = size / 1024;
        if (count < 1024) {
            return count + "KB";
        }
        return (count / 1024) + "MB";
    }
}
