/*
 * Supplies a ViewPager with one full-size image page per drawable resource id in the given array.
 * Each page is a new PhotoCacheImageView added to the container when the pager asks for it, and
 * removed again in destroyItem. Screen size is read once when the adapter is built and used to
 * scale each image to the screen width.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.rubik.location.PhotoCacheImageView;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

public class PhotosViewPagerAdapter extends PagerAdapter
{
    private Context context; // 上下环境变量
    /**
     * When the constructor gets a null array, this field keeps its default null value.
     */
    private int[] imageIds; // 图片列表
    // 得到屏幕的宽度和高度
    private final int screenHeight;
    private final int screenWidth;

    public PhotosViewPagerAdapter(Context context, int[] imageIds) {
        this.context = context;

        if (imageIds != null) {
            this.imageIds = imageIds;
        }

        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public final int getCount() {
        return imageIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only when it
        // is that same view.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        PhotoCacheImageView imageView = new PhotoCacheImageView(container.getContext());
        // The view is attached to the container here because a PagerAdapter must add the pages it
        // creates itself.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        PicassoBitmapOptions options = new PicassoBitmapOptions(imageView);

        // 按屏幕宽度等比缩放图片高度
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), imageIds[position]);
        // Keeps the aspect ratio at full screen width; multiplying before dividing limits integer
        // rounding. For an 800×600 bitmap on a 1080-pixel-wide screen, height = 600 × 1080 / 800 =
        // 810.
        options.setHeight(bm.getHeight() * screenWidth / bm.getWidth()).setWidth(screenWidth);
        imageView.setImageResource(imageIds[position]);

        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the view out of the container so the pager does not keep pages it has dropped.
        container.removeView((View) object);
    }
}
