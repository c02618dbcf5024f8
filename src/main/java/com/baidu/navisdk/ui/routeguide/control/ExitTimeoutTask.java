/*
 * When run, tells the panel's map control view that the exit timeout has elapsed, or skips it once
 * that view is released.
 */
package com.baidu.navisdk.ui.routeguide.control;

class ExitTimeoutTask implements Runnable{

		final RouteGuidePanel panel;
		
		ExitTimeoutTask(RouteGuidePanel panel) {
			this.panel = panel;
		}

		@Override
		public void run() {
			if(panel.mapView != null){
				   panel.mapView.onExitTimeout();
			   }
		}
		
	}
