/*
 * Pages through report photos full screen, one ReportPhotoCacheImageView per path. The constructor
 * records the screen width and height in px and swaps a null path array for an empty one.
 * instantiateItem creates a view, adds it to the container and loads the photo sized to the
 * screen. It returns the view itself as the page key, which isViewFromObject and destroyItem rely
 * on.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.ReportPhotoCacheImageView;
import com.pelvofen.utils.Utils;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

public class ReportPhotosViewPagerAdapter extends PagerAdapter {

	private String[] photoPaths;
	private final int thumbnailWidth;
	private final int thumbnailHeight;

	public Context context;
	
	public ReportPhotosViewPagerAdapter(Context context, String[] photoPaths) {
		super();
		// With no paths, getCount returns zero and the pager shows no pages.
		if(photoPaths == null){
			this.photoPaths = new String[0];
		} else {
			this.photoPaths = photoPaths;
		}
		this.thumbnailWidth = Utils.getScreenWidth(context);
		this.thumbnailHeight = Utils.getScreenHeight(context);
		this.context = context;
	}

	@Override
	public final int getCount() {
		return photoPaths.length;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the view itself, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ReportPhotoCacheImageView image = new ReportPhotoCacheImageView(container.getContext());
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		String photoPath = photoPaths[position];
		PicassoBitmapOptions options = new PicassoBitmapOptions(image);
		options.placeholderResId = R.drawable.ico_image_default;
		options.errorResId = R.drawable.ico_image_error;
		// setHeight() and setWidth() take the height and the width in dp; the screen's size is in px.
		float density = context.getResources().getDisplayMetrics().density;
		// For example, a 1080 by 1920 px screen at density 3.0 gives a width of 360 and a height
		// of 640.
		options.setHeight((int) (thumbnailHeight / density)).setWidth((int) (thumbnailWidth / density));
		options.keyPrefix = "PhotosViewPagerAdapter";
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.loadImage(photoPath, options);

		return image;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
