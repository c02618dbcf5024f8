/*
 * Shows the route overview popup when run; startNavigation posts it half a second after guidance
 * starts.
 */
package com.baidu.navisdk.ui.routeguide.control;

class OverviewRefreshTask implements Runnable{
	final RouteGuidePanel panel;
	
	OverviewRefreshTask(RouteGuidePanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if(panel.overviewView != null){
			panel.overviewView.showPopup();
		}
		
	}
	
}
