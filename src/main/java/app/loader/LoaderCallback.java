package app.loader;

/**
 * Told when the emoji metadata fails to load, as emoji2's EmojiCompat.MetadataRepoLoaderCallback is.
 */
public interface LoaderCallback {

    void onFailed(Throwable throwable);
}
