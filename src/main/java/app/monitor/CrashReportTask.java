/*
 * Runnable that commits the collected report text as an AppCrash LogReport. Any exception from
 * building or committing it is printed and dropped.
 */
package app.monitor;

class CrashReportTask implements Runnable
{
  final StringBuilder report;
  final CrashReporter owner;

  CrashReportTask(final CrashReporter owner, StringBuilder report)
  {
    this.owner = owner;
    this.report = report;
  }

  public void run()
  {
    try
    {
      new LogReport(LogCategory.AppCrash, report.toString()).commit();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
