/*
 * One shared constant, passed wherever a picker media type is needed to limit the choice to
 * images.
 */
package contracts;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Picker filter: images only.
 */
public final class ImageOnlyMedia {

    public static final ActivityResultContracts.PickVisualMedia.VisualMediaType INSTANCE = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
}
