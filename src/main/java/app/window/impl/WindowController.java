/*
 * Routes each window to a WindowManager chosen by the window's type, using a static table of
 * manager classes per type. show first waits for any pending SyncTask when off the main thread. It
 * then keeps the current manager if its class matches the type's entry, or parks it in previous
 * and builds a new one through createWindow. release disposes both managers and clears the
 * context, so context must be set before createWindow for new managers to receive it.
 */
package app.window.impl;

import android.util.SparseArray;

import core.PayContext;
import core.SyncTask;

import com.alipay.android.app.exception.AppErrorException;

import util.DeviceUtil;

public class WindowController
{
	public static SparseArray windowTypes = new SparseArray();
	public PayContext context;
	public WindowManager previous;
	public WindowManager current;

	/**
	 * The first class registered for a type wins, and later calls with the same type are ignored.
	 */
	public static void registerWindow(int type, Class c)
	{
		Class old = (Class) windowTypes.get(type);
		if (old == null)
			windowTypes.put(type, c);
	}

	public final void openDefault() throws AppErrorException
	{
		show(null, new DefaultWindow());
	}

	public final void release()
	{
		if (this.current != null)
		{
			this.current.dispose();
			this.current = null;
		}

		if (this.previous != null)
		{
			this.previous.dispose();
			this.previous = null;
		}

		this.context = null;
	}

	public final void show(SyncTask task, AbstractWindow w) throws AppErrorException {
		if (task != null) {
			// Block until the pending task signals its lock
			if((!DeviceUtil.isMainThread()) && task.pending)
			{
				synchronized (task.lock)
				{
					task.waiting = true;
					try
					{
						// Checked again under the lock: a task that finished since the check above
						// has already signalled, and nothing would wake this wait.
						if (task.pending)
							task.lock.wait();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			// Clearing pending marks the task as consumed whether or not this call waited on it.
			if (task.pending)
				task.pending = false;
		}

		int type = w.getType();
		Class wClass = (Class) windowTypes.get(type);
		// Example: current is a manager of class A and w's type maps to class B, so A moves to
		// previous and a new B is created below.
		if ((this.current != null) && (this.current.getClass() != wClass))
		{
			this.previous = this.current;
			this.current = null;
		}
		if (this.current == null)
			this.current = createWindow(type);

		this.current.handleWindow(w);
	}

	public final WindowManager createWindow(int type) throws AppErrorException
	{
		Class wClass = (Class)windowTypes.get(type);
		if (wClass == null) {
			throw new AppErrorException(WindowController.class, "no such window type:" + type);
		}
		WindowManager window = null;
		try {
			// The class needs a public no-argument constructor. A failed cast or construction is
			// rethrown as AppErrorException.
			window = (WindowManager)wClass.newInstance();
			window.setContext(this.context);
		} catch (Exception e) {
			throw new AppErrorException(e.getClass(), "can not creat window manager");
		}
		return window;
	}
}
