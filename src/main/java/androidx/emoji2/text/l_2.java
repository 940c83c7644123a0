package androidx.emoji2.text;

import logging.AppLog;

/**
 * Stand-in for emoji2's EmojiCompat.MetadataRepoLoader: b() starts the load.
 */
public interface l_2 {

    void b(AppLog appLog);
}
