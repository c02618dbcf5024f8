/*
 * Closes the panel's current tip when run, and does nothing once the tips view has been released.
 */
package com.baidu.navisdk.ui.routeguide.control;

class CloseTipTask implements Runnable{

	final RouteGuidePanel panel;
	
	CloseTipTask(RouteGuidePanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		
		if(panel.tipsView != null) {
			panel.tipsView.closeTip();
		}
		
	}

}
