package androidx.emoji2.text;

import logging.AppLog;

/**
 * Loads the emoji metadata repository; b() starts the load.
 */
public interface EmojiRepoLoader {

    void b(AppLog appLog);
}
