package contracts;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The system photo picker; the result is the picked video's uri, or null.
 */
public final class VideoPickContract extends ActivityResultContracts.PickVisualMedia {
}
