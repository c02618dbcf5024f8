/*
 * Shows a zoomable floor-plan bitmap chosen by a theme attribute and turns taps on it into area
 * lookups. onCreate decodes the bitmap, parses an area list from a second theme-selected resource,
 * and attaches a PhotoViewAttacher whose tap listener is the inner PhotoTapListener. That listener
 * maps each tap into bitmap pixels through the attacher's display matrix and asks TouchRect for
 * the area under it. On a hit it starts FloorListActivity with that area's id and name. The
 * decoded bitmap is used both for display and for the tap arithmetic, and onDestroy recycles it.
 */
package com.lanrelor.rubik.location;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvofen.widget.imagemap.ParseMap;
import com.pelvofen.widget.imagemap.PolyArea;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.BitmapUtils;
import zj.health.patient.utils.Utils;

public class HospitalViewActivity extends BaseActivity {

    ImageView mapImageView;
    private PhotoViewAttacher photoAttacher;
    /**
     * Areas parsed in onCreate and handed to TouchRect.findArea on each tap; while it is null
     * every tap is ignored.
     */
    ArrayList mapItems = null;
    int centerX;
    int centerY;
    private HeaderView header;
    /**
     * Owned by this activity: its bitmap feeds the tap arithmetic and is recycled in onDestroy.
     */
    private BitmapDrawable floorDrawable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hospital_view);
        mapImageView = BK.findById(this, R.id.hospital_view_image);
        header = new HeaderView(this).setTitle(R.string.hospital_view_title);
        if (HospitalWebDetailActivity.showSearchButton) {
            header.setRightIcon(R.drawable.ico_search_white);
        }
        // resolveAttribute turns a theme attribute into the resource id it points to, so the floor
        // image depends on the active theme.
        int bgId = Utils.resolveAttribute(this, R.attr.bg_hospital_floor);
        floorDrawable = BitmapUtils.decodeDrawable(this, bgId);
        // Half the bitmap size in pixels; a 1000 by 800 bitmap gives 500 and 400.
        centerX = floorDrawable.getBitmap().getWidth() / 2;
        centerY = floorDrawable.getBitmap().getHeight() / 2;

        mapItems = ParseMap.parse(this, Utils.resolveAttribute(this, R.attr.hospital_xml));
        mapImageView.setImageDrawable(floorDrawable);
        // The attacher adds pinch zoom and pan to the ImageView, and its display matrix is what
        // the tap listener reads back.
        photoAttacher = new PhotoViewAttacher(mapImageView);

        photoAttacher.photoTapListener = new PhotoTapListener();

        BK.findById(this, R.id.header_right_small).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

    }

    /**
     * FloorListActivity must read the area id and name under exactly these extra keys.
     */
    private void openFloorList(int id, String keyword) {
        Intent intent = new Intent(this, FloorListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("keywrod", keyword);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the isRecycled guard let this run safely even if the bitmap is
        // already gone, and nulling the field drops the last reference held here.
        if (floorDrawable != null) {
            if (floorDrawable.getBitmap() != null && !floorDrawable.getBitmap().isRecycled())
                floorDrawable.getBitmap().recycle();
            floorDrawable = null;
        }
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        /**
         * One TouchRect is kept per listener and reused for every tap.
         */
        TouchRect rect = new TouchRect();

        @Override
        public void onPhotoTap(View view, final float x, final float y) {
            if (mapItems == null) {
                return;
            }
            // The matrix read, the area lookup and startActivity all run on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (photoAttacher != null) {
                        Matrix matrix = null;
                        try {
                            // If the matrix cannot be read, the tap is dropped silently.
                            matrix = photoAttacher.getDisplayMatrix();
                        } catch (Exception e) {
                            return;
                        }
                        float[] values = null;
                        try {
                            values = new float[9];
                            matrix.getValues(values);
                        } catch (Exception e) {
                            return;
                        }
                        // Converts the tap position into floor bitmap coordinates
                        double scaleY = values[Matrix.MSCALE_Y] == 0 ? values[Matrix.MSKEW_Y] : values[Matrix.MSCALE_Y];
                        // A zero scale entry, as under a quarter-turn rotation, falls back to the
                        // skew entry so the divisions below still have a scale to divide by.
                        double scaleX = values[Matrix.MSCALE_X] == 0 ? values[Matrix.MSKEW_X] : values[Matrix.MSCALE_X];

                        // x and y are fractions of the drawable, from 0 to 1. With x 0.5 on a 1000
                        // px bitmap the first term is 500. With MTRANS_X at -200 and scale 2 the
                        // subtracted term is -100, so planX is 600. The absolute value of the scale
                        // keeps a negative skew from flipping the sign.
                        float planX = (float) ((x * floorDrawable.getBitmap().getWidth()) - (values[Matrix.MTRANS_X] / (scaleX <= 0 ? -scaleX : scaleX)));
                        // Same conversion on the vertical axis, using the bitmap height and
                        // MTRANS_Y.
                        float planY = (float) ((y * floorDrawable.getBitmap().getHeight()) - (values[Matrix.MTRANS_Y] / (scaleY <= 0 ? -scaleY : scaleY)));
                        // The hit tolerance is 30 divided by the current scale, so it shrinks in
                        // bitmap pixels as the user zooms in: at scale 2 it is 15 pixels each way.
                        PolyArea area = rect.findArea(planX, planY,
                                30 / values[Matrix.MSCALE_X], 30 / values[Matrix.MSCALE_Y],
                                mapItems, floorDrawable);
                        // A tapped building opens its floors.
                        if (area != null) {
                            // The area id is narrowed to int for the intent extra.
                            openFloorList((int) area.id, area.name);
                        }
                    }
                }
            });
        }
    }

}
