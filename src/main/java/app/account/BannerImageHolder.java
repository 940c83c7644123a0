/*
 * Holds the ImageView of one banner page, which the adapter assigns after construction.
 */
package app.account;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerImageHolder extends RecyclerView.ViewHolder {
	public ImageView imageView;
	
	public BannerImageHolder(View view) {
		super(view);
	}
}
