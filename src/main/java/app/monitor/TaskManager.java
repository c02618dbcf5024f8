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
   * The context is taken from AppContext2 once, on the first call.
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
   * Only "monitor" and "lbs" start a task; other names are ignored. Tasks are keyed by class name,
   * so a repeated start reuses the stored instance and returns early while it runs.
   */
  public final synchronized void startTask(String str)
  {
	  ElementData el = null;
    if ("monitor".equals(str)){
    	el = new LogUploadTask(this.context);
    }
    else if ("lbs".equals(str)){
    	el = new LbsTask(this.context);
    }
    
    if (el != null)
    {
      String canonicalName = el.getClass().getCanonicalName();
      if (!this.tasks.containsKey(canonicalName))
      this.tasks.put(canonicalName, el);
      
      el = (ElementData)this.tasks.get(canonicalName);
      synchronized (el.lock)
      {
        if (el.running)
        {
          return;
        }
        el.running = true;
      }
      new Thread(el.worker).start();
    }
  }

  /**
   * Asks each task to stop; an exception from one task does not skip the rest.
   */
  public final synchronized void cancelAll()
  {
    Iterator iterator = this.tasks.values().iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      ElementData task = (ElementData)iterator.next();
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

  /**
   * Finished tasks are dropped so the next start builds a fresh instance; unfinished ones stay
   * registered.
   */
  protected final void removeTask(ElementData t)
  {
    if ((t == null) || (!t.isFinished()))
      return;
    String name = t.getClass().getCanonicalName();
    if (this.tasks.containsKey(name))
    {
      this.tasks.remove(name);
    }
  }
}
