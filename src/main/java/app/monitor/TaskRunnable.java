/*
 * Worker body for a BackgroundTask. It installs CrashHandler on its thread, lowers the thread
 * priority, runs execute, then asks TaskManager to remove the task.
 */
package app.monitor;

import android.os.Process;

import logging.Logger;

class TaskRunnable
  implements Runnable
{
  final BackgroundTask task;

  TaskRunnable(BackgroundTask task)
  {
    this.task = task;
  }

  public void run()
  {
    try
    {
      CrashHandler.install();
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      this.task.execute();
      TaskManager.getInstance().removeTask(this.task);
    }
    catch (Exception e)
    {
      Logger.printException(e);
    }
    finally
    {
      // Running is cleared in finally, so the task can be started again even after an exception.
      synchronized (this.task.lock)
      {
        this.task.running = false;
      }
    }
  }
}
