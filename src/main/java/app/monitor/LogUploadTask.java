/*
 * Uploads log files over Wi-Fi and deletes them afterwards. execute walks the day folders of the
 * log directory and skips today's. For each file of at least 20480 bytes, upload builds a JSON
 * body from the file's lines with readLinesInto and posts it. Deletion goes through deleteFile,
 * which pipes an rm command, with the path quoted by shellQuote, into a shell; day folders left
 * empty are removed too. The cancelled flag set by cancel, queued reports and loss of Wi-Fi are
 * checked after each day folder other than today's.
 */
package app.monitor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;

import logging.Logger;
import common.AppContext2;
import pay.HttpClient2;

import com.alipay.android.app.pay.b_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
final class LogUploadTask extends BackgroundTask
{
  private boolean cancelled;

  LogUploadTask(Context context)
  {
    super(context);
  }

  protected final void cancel()
  {
    this.cancelled = true;
  }

  /**
   * Resets cancelled so a cancel from an earlier run does not stop this one. Nothing is uploaded
   * while reports are pending or when Wi-Fi is not connected.
   */
  protected final void execute()
  {
    this.cancelled = false;
    if (hasPendingReports())
    {
      return;
    }
    if (isWifiConnected())
    {
      try
      {
        String path = AppContext2.getInstance().storage.getLogDirPath();
        File logDir = new File(path);
        if (logDir.exists())
        {
          File[] dayDirs = logDir.listFiles();
          for (int i = 0; i < dayDirs.length; i ++)
          {
            File dayDir = dayDirs[i];
            // A folder whose name equals the current date in yyyy-MM-dd form is skipped, so only
            // earlier days' files are uploaded.
            String today = LogReport.formatCurrentDate("yyyy-MM-dd");
            if (TextUtils.equals(dayDir.getName(), today))
              continue;
            File[] logFiles = dayDir.listFiles();
            for (int j = 0; j < logFiles.length; j ++)
            {
              File logFile = logFiles[j];
              // Errors are caught per file, so one failing file does not stop the remaining files
              // of the folder.
              try
              {
                long length = logFile.length();
                AppContext2.getInstance();
                // Files below 20480 bytes (20 KB) are neither uploaded nor deleted in this run; a
                // 30000-byte file passes this check and is sent.
                if (length >= 20480L)
                {
                  // Sent files are deleted. A failed upload deletes the file only when
                  // the files under logDir exceed 1048576 bytes (1 MB).
                  if (upload(logFile))
                  {
                    // удаляем отправленный log
                    deleteFile(logFile);
                  }
                  else if ((sizeOf(logDir) > 1048576L)) {
                  	deleteFile(logFile);
                  }
                }
              }
              catch (Exception e)
              {
              }
            }
            // Re-lists the folder after the deletions. A folder with nothing left goes to
            // deleteFile, which uses rm -rf when its path is absolute.
            File[] remainingFiles = dayDir.listFiles();
        		if ((remainingFiles == null) || (remainingFiles.length == 0))
        		{
        		  deleteFile(dayDir);
        		}
            // Stops early when cancelled, when reports are queued or when Wi-Fi is gone.
            if ((this.cancelled) || (hasPendingReports()) || (!isWifiConnected()))
              break;
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Deletes by writing the command followed by exit to the stdin of a sh process. It never waits
   * for the process or reads its output, so the file may still exist when this returns.
   */
  private static void deleteFile(File file)
  {
    Process process = null;
    OutputStream outputStream = null;
    String cmd = null;
    if ((file.exists()) && (file.isFile()))
      cmd = "rm " + shellQuote(file.getAbsolutePath());
    else
      if ((file.exists()) && (file.isAbsolute()))
        cmd = "rm -rf " + shellQuote(file.getAbsolutePath());
    // A missing file, or an existing non-file with a relative path, leaves cmd null and returns
    // without logging.
    if (TextUtils.isEmpty(cmd))
    {
      return;
    }
    try
    {
      process = Runtime.getRuntime().exec("sh");
      outputStream = process.getOutputStream();
      outputStream.write((cmd + "\nexit\n").getBytes());
      outputStream.flush();
    }
    catch (IOException e)
    {
    }
    finally
    {
      try
      {
        outputStream.close();
      }
      catch (Exception e)
      {
      }
    }
    file.getAbsolutePath();
    // Logged whenever a command was written, whether or not rm succeeded.
    Logger.logFileDeleted();
  }

  // The bytes of the files under a directory, at any depth.
  private static long sizeOf(File file)
  {
    if (file.isFile())
      return file.length();
    long size = 0;
    File[] children = file.listFiles();
    // listFiles returns null for a directory it cannot read, and such a directory then counts as 0
    // bytes.
    for (int i = 0; (children != null) && (i < children.length); i ++)
      size += sizeOf(children[i]);
    return size;
  }

  // Wraps a path in single quotes so the shell treats it as one literal argument.
  private static String shellQuote(String value)
  {
    // Each embedded quote becomes '\'' (close, escaped quote, reopen), so /a/o'b turns into
    // '/a/o'\''b'.
    return "'" + value.replace("'", "'\\''") + "'";
  }

  /**
   * Appends each line of the file to logs as a parsed JSON object. An unreadable file adds
   * nothing. A line that fails to parse ends the reading, and the lines already added are kept.
   */
  private static void readLinesInto(File file, JSONArray logs)
  {
    if (file.canRead())
    {
      BufferedReader bufferedReader = null;
      try
      {
        String line;
        bufferedReader = new BufferedReader(new FileReader(file));
        do
        {
          line = bufferedReader.readLine();
          if (line == null)
            break;
          JSONObject entry = JSONObjectInstrumentation.init(line);
          logs.put(entry);
        }
        while (line != null);
        bufferedReader.close();
      }
      catch (Exception e)
      {
        if (bufferedReader != null)
        {
          try
          {
            bufferedReader.close();
          }
          catch (IOException ignored)
          {
          }
        }
      }
      finally
      {
        if (bufferedReader != null)
        {
          try
          {
            bufferedReader.close();
          }
          catch (IOException ignored)
          {
          }
        }
      }
    }
  }

  /**
   * Returns false on exceptions and 4xx and 5xx codes, true otherwise. A 404 counts as sent unless
   * the file name holds the AppCrash or UI code at an index above zero.
   */
  private boolean upload(File logFile)
  {
    boolean result = true;
	HttpResponse response = null;
    try
    {
      // Builds {"data":{"namespace","api_name","api_version","device","logs":[...]}}. The logs
      // array is filled only after it is put into dataObj, and the filled lines are still sent
      // because dataObj holds that same array object.
      JSONObject rootObj = new JSONObject();
      JSONArray arrayObj = new JSONArray();
      JSONObject dataObj = new JSONObject();

      dataObj.put("namespace", "com.alipay.logs");
      dataObj.put("api_name", "log");
      dataObj.put("api_version", b_2.p);
      dataObj.put("device", Build.MODEL);
      dataObj.put("logs", arrayObj);
      rootObj.put("data", dataObj);

      readLinesInto(logFile, arrayObj);
      response = HttpClient2.request(this.context, b_2.l, JSONObjectInstrumentation.toString(rootObj));
      int statusCode = response.getStatusLine().getStatusCode();
	  if (statusCode == HttpStatus.SC_NOT_FOUND) 
	  {
		String fileName = logFile.getName();
		// indexOf > 0 means the code appears after the first character. For example, 'x_cfg6.log'
		// gives 2 and returns false, while 'cfg6.log' gives 0 and counts as sent.
		if ((fileName.indexOf(LogCategory.AppCrash.code) > 0) || (fileName.indexOf(LogCategory.UI.code) > 0)) {
			return false;
		}
		return true;
	  }
      // Any other code of 400 or more fails. Codes below 400 fall through and return true.
      if (statusCode >= 400)
      {
        result = false;
        return result;
      }
    }
    catch (Exception e)
    {
    	result = false;
    }
    finally
    {
      if (response != null)
      {
        try
        {
          response.getEntity().getContent().close();
        }
        catch (Exception closeError)
        {
        }
      }
    }
    return result;
  }

  /**
   * Returning true lets TaskManager.removeTask drop this instance after execute, so the next
   * startTask("monitor") creates a new one.
   */
  protected final boolean isFinished()
  {
    return true;
  }
}
