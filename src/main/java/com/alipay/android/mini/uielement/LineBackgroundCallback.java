/*
 * Image-load callback for a line element that holds the exact view being bound; the bitmap
 * callbacks do nothing, and a resource id passed to applyBackgroundId becomes that view's
 * background.
 */
package com.alipay.android.mini.uielement;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;

class LineBackgroundCallback extends loader.ImageLoadCallback {
    final LineElement owner;
    /**
     * Kept here because LineElement stores no reference to the view it binds.
     */
    final View view;
    LineBackgroundCallback(LineElement owner, View view) {
        this.owner = owner;
        this.view = view;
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
        view.setBackgroundResource(id);
    }
}
