/*
 * Image-load callback for a label's single background image; the bitmap callbacks do nothing, and
 * only a resource id handed to applyBackgroundId reaches the view.
 */
package com.alipay.android.mini.uielement;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

class LabelBackgroundCallback extends loader.ImageLoadCallback {
    final LabelElement owner;
    LabelBackgroundCallback(LabelElement owner) {
        this.owner = owner;
    }
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    }

    @Override
    public final void applyBackgroundId(int id) {
        // Relies on the owner's textView having been set by bindView before the loader calls back.
        owner.textView.setBackgroundResource(id);
    }
}
