package app.emojiconfig;

import android.content.Context;

/**
 * Stand-in for emoji2's DefaultEmojiCompatConfig.create: null when no font provider is found.
 */
public final class EmojiConfigFactory {

    public static androidx.emoji2.text.EmojiConfig create(Context context) {
        return null;
    }
}
