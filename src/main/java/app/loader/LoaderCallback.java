package app.loader;

/**
 * Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback.
 */
public interface LoaderCallback {

    void onFailed(Throwable throwable);
}
