package app.camera;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Opens the overlay-permission settings; the fragment re-reads the permission when it is started
 * again.
 */
public final class OverlayPermissionContract extends ActivityResultContract<Intent, Integer> {
	public final int kind;

	public OverlayPermissionContract(int kind) {
		this.kind = kind;
	}

	@Override
	public Intent createIntent(Context context, Intent input) {
		return input;
	}

	@Override
	public Integer parseResult(int resultCode, Intent intent) {
		return resultCode;
	}
}
