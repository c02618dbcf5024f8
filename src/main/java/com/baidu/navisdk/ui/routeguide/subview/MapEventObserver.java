/*
 * Passes map controller events to PickPointPanel while it is registered. A type-2 event with code
 * 0x202 carries a MotionEvent that is handled as a map tap. A type-1 event with code 0x107
 * confirms the picked point directly, without the pickPending check, and every other event is
 * ignored.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

class MapEventObserver implements BNMapObserver {
    final PickPointPanel host;
    
    MapEventObserver(PickPointPanel host) {
        this.host = host;
    }
    
    @Override
    public void update(BNSubject subject, int type, int what, Object arg) {
        if (2 == type) {
            switch (what) {
                case 0x202:
                    MotionEvent event = (MotionEvent) arg;
                    host.handleSingleClick(event);
                    break;
            }
        }
        
        if (1 == type) {
            switch (what) {
                case 0x107:
                    host.confirmPickedPoint();
                    break;
            }
        }
    }
}
