/*
 * Passes a RoadMapView animation's start and end to its callback, choosing the show or hide
 * callback from host.expanded, but only while host.animating is set. Each callback is skipped when
 * host.listener is null. At the end, host.onAnimationFinished runs whether or not animating was
 * set.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.animation.Animation;

import com.baidu.navisdk.util.common.LogUtil;

class RasterAnimationListener implements Animation.AnimationListener {
    final RoadMapView host;
    
    RasterAnimationListener(RoadMapView host) {
        this.host = host;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        if (host.animating) {
            if (host.expanded) {
                LogUtil.e("RouteGuide", "onRasterShowStart");
                if (host.listener != null) {
                    host.listener.onEnlargeRoadMapShowStart();
                }
            } else {
                LogUtil.e("RouteGuide", "onRasterHideStart");
                if (host.listener != null) {
                    host.listener.onEnlargeRoadMapHideStart();
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (host.animating) {
            if (host.expanded) {
                LogUtil.e("RouteGuide", "onRasterShowEnd");
                if (host.listener != null) {
                    host.listener.onEnlargeRoadMapShowEnd();
                }
            } else {
                LogUtil.e("RouteGuide", "onRasterHideEnd");
                if (host.listener != null) {
                    host.listener.onEnlargeRoadMapHideEnd();
                }
            }
            // Cleared only here, after the end callback, so that callback still sees animating as
            // true; a later end event fires no callbacks until the flag is set again.
            host.animating = false;
        }

        host.onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
