package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * A photo-picker request; a is the media type to offer.
 */
public final class l_2 {

    public ActivityResultContracts.PickVisualMedia.VisualMediaType a = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
}
