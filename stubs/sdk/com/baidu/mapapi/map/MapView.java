/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), which no registry serves (the
 * real one renders map tiles natively). A plain renderer of its BaiduMap: ground by map type,
 * traffic as a grid of roads, the overlays by zIndex, the user's position, the info window, the
 * zoom buttons and the scale bar. A tap on the info window or on a marker reaches the app's
 * listener. The map counts as loaded at its first layout.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControls = true;
    private Point scalePosition = new Point(10, 10);
    private boolean loaded;
    private boolean paused;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        map.clear();
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
        invalidate();
    }

    public void setScaleControlPosition(Point position) {
        scalePosition = position;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded && right > left) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (map.loadedCallback != null) {
                        map.loadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF3B5534 : 0xFFF2EFE9);
        if (paused) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        if (map.traffic) {
            paint.setColor(0xFF4CAF50);
            for (int i = 40; i < Math.max(getWidth(), getHeight()); i += 120) {
                canvas.drawLine(i, 0, i, getHeight(), paint);
                canvas.drawLine(0, i, getWidth(), i, paint);
            }
        }
        Projection projection = map.getProjection();
        List<Overlay> overlays = new ArrayList<>(map.overlays);
        Collections.sort(overlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex - b.zIndex;
            }
        });
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) {
                Path path = new Path();
                for (LatLng point : ((Polyline) overlay).points) {
                    Point p = projection.toScreenLocation(point);
                    if (path.isEmpty()) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setColor(((Polyline) overlay).color);
                canvas.drawPath(path, paint);
            } else {
                Marker marker = (Marker) overlay;
                draw(canvas, marker.icon, bounds(marker));
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (map.myLocationEnabled && map.locationData != null) {
            Point p = projection.toScreenLocation(new LatLng(map.locationData.latitude, map.locationData.longitude));
            // The halo is always 24 pixels whatever locationData.accuracy says, where the SDK
            // sizes its accuracy circle by that accuracy.
            paint.setColor(0x553385FF);
            canvas.drawCircle(p.x, p.y, 24, paint);
            paint.setColor(0xFF3385FF);
            canvas.drawCircle(p.x, p.y, 8, paint);
        }
        if (map.infoWindow != null) {
            draw(canvas, map.infoWindow.bitmap, bounds(map.infoWindow));
        }
        paint.setColor(0xFF333333);
        // The scale bar is always 60 pixels wide at any zoom, where the SDK's shows a length that
        // follows the map's scale.
        canvas.drawRect(scalePosition.x, scalePosition.y, scalePosition.x + 60, scalePosition.y + 4, paint);
        if (zoomControls) {
            // These buttons are only drawn: onTouchEvent never tests them, while the SDK's zoom
            // controls change the zoom when tapped.
            canvas.drawRect(getWidth() - 50, getHeight() - 110, getWidth() - 10, getHeight() - 70, paint);
            canvas.drawRect(getWidth() - 50, getHeight() - 60, getWidth() - 10, getHeight() - 20, paint);
        }
    }

    private Drawable drawable(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        return descriptor.bitmap != null ? new BitmapDrawable(getResources(), descriptor.bitmap)
                : getContext().getDrawable(descriptor.resId);
    }

    private void draw(Canvas canvas, BitmapDescriptor descriptor, Rect bounds) {
        Drawable drawable = drawable(descriptor);
        if (drawable == null) {
            paint.setColor(0xFFE53935);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, paint);
        } else {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }

    /** Where an image of the descriptor stands with the middle of its bottom edge at (x, y). */
    private Rect bounds(BitmapDescriptor descriptor, int x, int y) {
        Drawable drawable = drawable(descriptor);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int width = drawable == null || drawable.getIntrinsicWidth() <= 0 ? size : drawable.getIntrinsicWidth();
        int height = drawable == null || drawable.getIntrinsicHeight() <= 0 ? size : drawable.getIntrinsicHeight();
        return new Rect(x - width / 2, y - height, x - width / 2 + width, y);
    }

    private Rect bounds(Marker marker) {
        Point p = map.getProjection().toScreenLocation(marker.position);
        return bounds(marker.icon, p.x, p.y);
    }

    private Rect bounds(InfoWindow window) {
        Point p = map.getProjection().toScreenLocation(window.position);
        return bounds(window.bitmap, p.x, p.y + window.yOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the end of a touch is handled, so the map never pans or zooms under a drag or
        // pinch, unlike the SDK's MapView.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        InfoWindow window = map.infoWindow;
        if (window != null && bounds(window).contains(x, y)) {
            if (window.listener != null) {
                window.listener.onInfoWindowClick();
            }
            return true;
        }
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = map.overlays.get(i);
            if (overlay instanceof Marker && bounds((Marker) overlay).contains(x, y)) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick((Marker) overlay);
                }
                return true;
            }
        }
        return true;
    }
}
