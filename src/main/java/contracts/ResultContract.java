/*
 * Passes every contract step to the library's RequestPermission contract. getSynchronousResult
 * matters here: when the permission is already granted, it returns true at once and the launcher
 * skips the system dialog. parseResult gives false when the result intent is missing, the result
 * is not OK, or the permission was denied.
 */
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Asks for one runtime permission; the result is whether it was granted.
 */
public final class ResultContract extends ActivityResultContract<String, Boolean> {

    public final int kind;
    public final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
        return contract.getSynchronousResult(context, input);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
