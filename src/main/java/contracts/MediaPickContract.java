/*
 * Passes both steps to the library's PickVisualMedia contract. createIntent builds a new
 * PickVisualMediaRequest whose media type is the input's a field. parseResult returns whatever
 * that contract parses from the result.
 */
package contracts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.l_2;

/**
 * The system photo picker; the result is the picked item's uri, or null.
 */
public final class MediaPickContract extends ActivityResultContract<l_2, Uri> {

    public final ActivityResultContracts.PickVisualMedia contract = new ActivityResultContracts.PickVisualMedia();

    @Override
    public Intent createIntent(Context context, l_2 input) {
        return contract.createIntent(context, new PickVisualMediaRequest.Builder().setMediaType(input.a).build());
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
