/*
 * Holds a context, a running flag, its lock and a TaskRunnable for the task; subclasses supply
 * cancel, execute and isFinished, and can test for queued reports or Wi-Fi.
 */
package app.monitor;

import android.content.Context;

import reporting.ReportQueue;
import common.NetworkState;
import common.NetworkUtils2;

/**
 * Base for background tasks; running is checked and set under lock so each task has at most one
 * worker thread.
 */
public abstract class BackgroundTask
{
  Context context;
  boolean running;
  Object lock;
  /**
   * Set by a field initializer before the constructor body runs, so context and lock are still
   * null when TaskRunnable receives this.
   */
  Runnable worker = new TaskRunnable(this);

  protected BackgroundTask(Context context)
  {
    this.context = context;
    this.running = false;
    this.lock = new Object();
  }

  protected abstract void cancel();

  protected abstract void execute();

  protected abstract boolean isFinished();

  /**
   * A null item list counts as an empty queue.
   */
  protected static boolean hasPendingReports()
  {
    ReportQueue queue = ReportQueue.getInstance();
	  int i = queue.items != null ? queue.items.size() : 0;
    return i > 0;
  }

  protected final boolean isWifiConnected()
  {
    return NetworkState.WIFI == NetworkUtils2.getNetworkState(this.context);
  }
}
