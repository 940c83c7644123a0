/*
 * Handles both buttons of the overlay-permission dialog. Action 0 only closes the dialog. Any
 * other action also opens the system overlay settings for this package through the fragment's
 * launcher. It then sets waitingForOverlayResult so the fragment's J() rechecks the permission.
 */
package app.account;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class LicenseDialogClickListener implements View.OnClickListener {
	public final TranslationFragment fragment;
	public final Dialog dialog;
	public final int action;
	
	public LicenseDialogClickListener(TranslationFragment fragment, Dialog dialog, int action) {
		this.action = action;
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		switch (this.action) {
			case 0:
				this.dialog.dismiss();
				break;
			default:
				this.dialog.dismiss();
				TranslationFragment ref = this.fragment;
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ref.q().getPackageName()));
				ref.overlayPermissionLauncher.a(intent);
				ref.waitingForOverlayResult = true;
				break;
		}
	}
}
