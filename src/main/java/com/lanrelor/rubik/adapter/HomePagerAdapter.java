/*
 * Feeds a ViewPager with home-page banners from a SparseArray of HomePagerItem keyed by position,
 * as filled by HomePageConfig.loadPagerItems. Each page inflates a header image that shows either
 * a server picture through the cached image view or a bundled drawable. A tap opens the banner's
 * article in WebClientActivity when the banner has a link. The page view itself is the key object
 * returned to the pager, and isViewFromObject and destroyItem rely on that.
 */
package com.lanrelor.rubik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.tjdsrmyy.R;

import uk.co.senab.bitmapcache.BitmapLruCache.RecyclePolicy;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;
import zj.health.patient.activitys.WebClientActivity;

public class HomePagerAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Positions are read with get(position) while the count is size(), so keys must run from 0 to
     * size-1 without gaps.
     */
    private SparseArray items;

    public HomePagerAdapter(Context context, SparseArray items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (getCount() <= 0)
            return null;

        View v = inflater.inflate(
            R.layout.layout_header_image,
            container,
            false
        );

        NetworkedCacheableImageView imageView = (NetworkedCacheableImageView) v.findViewById(R.id.header_image);
        HomePagerItem item = (HomePagerItem) items.get(position);
        // An empty or null URL falls back to the bundled imageRes; otherwise the placeholder shows
        // until the cached view has the picture.
        if (TextUtils.isEmpty(item.imageUrl)){
        	imageView.setImageResource(item.imageRes);
        }
        else{
        	PicassoBitmapOptions options = new PicassoBitmapOptions(imageView);
            options.placeholderResId = R.drawable.ico_head_default;
            options.recyclePolicy = RecyclePolicy.PRE_HONEYCOMB_ONLY;
        	imageView.loadImage(item.imageUrl, options);
        }

        // Without an article link the page gets no click listener, so taps do nothing.
        if (!TextUtils.isEmpty(item.articleUrl)) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The web screen receives type 1, the article link, and the caption as its
                    // page name.
                    context.startActivity(new Intent(context, WebClientActivity.class).putExtra("type", 1)
                            .putExtra("url", item.articleUrl).putExtra("name", item.title));
                }
            });
        }

        container.addView(v);
        return v;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        HomePagerItem item = (HomePagerItem) items.get(position);
        return item != null ? item.title : null;
    }

    /** One banner: a picture from the server (imageUrl) or a bundled one (imageRes), its caption and the page it opens. */
    public static class HomePagerItem {
        public String imageUrl;
        public String title;
        public String articleUrl;
        public int imageRes;
    }
}
