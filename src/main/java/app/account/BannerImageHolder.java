package app.account;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.l1_2;

/**
 * Holder for one banner page. BannerImageAdapter assigns imageView right after construction.
 */
public final class BannerImageHolder extends l1_2 {
	public ImageView imageView;
	
	public BannerImageHolder(View view) {
		super(view);
	}
}
