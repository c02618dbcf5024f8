/*
 * Handles a main/side road switch reported by the guide view. It asks the route guider to replan
 * the route and shows a short toast through the panel's application context, so it needs a panel
 * that init has set up.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.widget.Toast;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.subview.RoadSwitchListener;

class MainRoadSwitchCallback implements RoadSwitchListener{

	final RouteGuidePanel panel;

	MainRoadSwitchCallback(RouteGuidePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onMainRoadSwitch() {
		BNRouteGuider.getInstance().refreshRoute();
		Toast.makeText(panel.appContext, "主辅路发生切换，重新规划路线", Toast.LENGTH_SHORT).show();
	}
		
}
