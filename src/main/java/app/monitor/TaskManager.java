/*
 * Process-wide registry that starts named background tasks on new threads, keeping at most one
 * registered instance per task class. startTask registers a task under its canonical class name
 * and starts task.worker unless that task is already running. TaskRunnable clears running when the
 * task ends and calls removeTask.
 */
package app.monitor;

import android.content.Context;

import common.AppContext2;

import java.util.HashMap;
import java.util.Iterator;

public class TaskManager
{
  private static TaskManager instance;
  private Context context;
  private HashMap tasks;
  public String tag;

  private TaskManager()
  {
    this.tasks = new HashMap();
  }

  /**
   * The instance is created on the first call, taking the Context from AppContext2 at that moment;
   * later calls return the same instance.
   */
  public static TaskManager getInstance()
  {
    if (instance == null)
    {
      instance = new TaskManager();
      instance.context = AppContext2.getInstance().context;
    }
    return instance;
  }

  /**
   * Only "monitor" and "lbs" map to tasks; any other name does nothing.
   */
  public final synchronized void startTask(String str)
  {
	  BackgroundTask task = null;
    if ("monitor".equals(str)){
    	task = new LogUploadTask(this.context);
    }
    else if ("lbs".equals(str)){
    	task = new LbsTask(this.context);
    }
    
    if (task != null)
    {
      String canonicalName = task.getClass().getCanonicalName();
      if (!this.tasks.containsKey(canonicalName))
      this.tasks.put(canonicalName, task);
      
      // Reuses an instance already registered for the class and discards the one just built, so
      // the registered instance's running flag decides.
      task = (BackgroundTask)this.tasks.get(canonicalName);
      synchronized (task.lock)
      {
        // The running check and the set happen under task.lock, so a second call made while the
        // thread runs returns without starting another thread.
        if (task.running)
        {
          return;
        }
        task.running = true;
      }
      new Thread(task.worker).start();
    }
  }

  public final synchronized void cancelAll()
  {
    Iterator iterator = this.tasks.values().iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      BackgroundTask task = (BackgroundTask)iterator.next();
      if (task == null)
        continue;
      try
      {
        task.cancel();
      }
      catch (Exception e)
      {
      }
    }
  }

  protected final void removeTask(BackgroundTask task)
  {
    if ((task == null) || (!task.isFinished()))
      return;
    String name = task.getClass().getCanonicalName();
    if (this.tasks.containsKey(name))
    {
      this.tasks.remove(name);
    }
  }
}
