/*
 * Fills the banner carousel with full-size, center-cropped image pages. Each holder wraps one
 * ImageView built in code. Binding loads the item's url through Glide and gives the image a
 * BannerClickListener that carries this adapter and the item.
 */
package app.account;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.banner.BannerClickListener;

import com.torroro.translation.data.BannerInfo;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public final class BannerImageAdapter extends BannerAdapter<BannerInfo, BannerImageHolder> {
	public final TranslationFragment fragment;
	
	public BannerImageAdapter(TranslationFragment fragment, List<BannerInfo> items) {
		super(items);
		this.fragment = fragment;
	}
	
	@Override
	public final BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(parent.getContext());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BannerImageHolder holder = new BannerImageHolder(imageView);
		// The holder's constructor leaves imageView unset, so it must be assigned here before
		// onBindView reads it.
		holder.imageView = imageView;
		return holder;
	}
	
	@Override
	public final void onBindView(BannerImageHolder holder, BannerInfo data, int position, int size) {
		Glide.with(this.fragment.q())
				.load(Uri.parse(data.url))
				.into(holder.imageView);

		//点击事件
		holder.imageView.setOnClickListener(new BannerClickListener(this, 2, data));
	}
}
