/*
 * Holds one lazily created, process-wide registry. Its public SparseArray maps integer keys to
 * entries for any caller that reaches it through getInstance.
 */
package app.window.api;

import android.util.SparseArray;

public class WindowRegistry
{
  private static WindowRegistry instance;
  public SparseArray entries = new SparseArray();

  private WindowRegistry()
  {
  }

  public static WindowRegistry getInstance()
  {
    if (instance == null)
      instance = new WindowRegistry();
    return instance;
  }
}
