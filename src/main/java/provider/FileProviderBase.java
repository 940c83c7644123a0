/*
 * Lets the provider take its path configuration from a field instead of manifest meta-data,
 * filling the meta-data in before FileProvider reads it.
 */
package provider;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.core.content.FileProvider;

/**
 * A FileProvider whose paths come from pathsResourceId.
 */
public class FileProviderBase extends FileProvider {

    public int pathsResourceId;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // Acts only when the manifest gave no meta-data and an id is set; 0 means unset, and
        // existing meta-data is never overwritten.
        if (info.metaData == null && pathsResourceId != 0) {
            info.metaData = new Bundle(1);
            info.metaData.putInt("android.support.FILE_PROVIDER_PATHS", pathsResourceId);
        }
        // Must run after the bundle is filled, since FileProvider reads its paths key while
        // attaching.
        super.attachInfo(context, info);
    }
}
