/*
 * Contract for a window manager built on WindowBase: it takes a PayContext, reports whether it is
 * active, and handles errors, results and windows.
 */
package app.window.impl;

import base.WindowBase;

import core.PayContext;

import com.alipay.android.app.exception.AppErrorException;

public interface WindowManager extends WindowBase
{
	public void setContext(PayContext context);
	public boolean isActive();

	public void handleError(Exception e) throws AppErrorException;

	public void handleResult(Object result);

	public void handleWindow(AbstractWindow w) throws AppErrorException;
}
