/*
 * Touch listener set on the panel's container; it returns false, so it consumes no event and the
 * container's own touch handling still runs.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener{

	final RouteGuidePanel panel;
	
	PanelTouchListener(RouteGuidePanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}
		
}
