/*
 * Video view model that exposes the inherited translationClient under the name client; the
 * superclass builds it before this field is set.
 */
package viewmodel;

import app.translation.TranslationClient;

public class VideoTranslateViewModel extends VideoViewModel {

    public final TranslationClient client = translationClient;
}
