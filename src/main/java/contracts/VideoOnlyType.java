/*
 * One shared constant, passed wherever a picker media type is needed to limit the choice to
 * videos.
 */
package contracts;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Picker filter: videos only.
 */
public final class VideoOnlyType {
    public static final ActivityResultContracts.PickVisualMedia.VisualMediaType INSTANCE = ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
}
