/*
 * Runs as a delayed task and, if route guidance is still in browse status, sends the state machine
 * the fixed event string.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;

class BrowseTimeoutTask implements Runnable {
		final RouteGuidePanel panel;
		
		BrowseTimeoutTask(RouteGuidePanel panel) {
			this.panel = panel;
		}

		@Override
		public void run() {
			if (BNRouteGuider.getInstance().isBrowseStatus() ) {
				RouteGuideFSM.getInstance().run("[回车位]按钮点击");
		   }
		}
}
