/*
 * Two static log helpers: e takes a tag and a message and does nothing, while f appends one line
 * per call to BaiduNaviLog.txt at the root of external storage. f stamps the local time,
 * formatLogLine adds the tag plus the caller's source file and line, and the file is opened in
 * append mode, written and closed on every call. An IOException is handed to e, so it is dropped
 * without output.
 */
package com.baidu.navisdk.util.common;

import android.os.Environment;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定义一些常用的日志输出工具
 * 
 */
public class LogUtil {
	/**
	 * 输出error日志，当前不做任何输出
	 * 
	 * @param errormsg
	 *            日志描述信息
	 * @param mesg
	 *            错误信息
	 */
	public static void e(String errormsg, String mesg) {
	}

	/**
	 * 输出本地文件log日志 文件名为 外部存储目录下的 BaiduNaviLog.txt
	 * 
	 * @param TAG
	 *            日志描述信息
	 * @param message
	 *            错误信息
	 */
	public static void f(String TAG, String message) {
		String mFileName = Environment.getExternalStorageDirectory().toString() + "/BaiduNaviLog.txt";
		String content = "";

		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
		Date curDate = new Date(System.currentTimeMillis());

		content += dataFormat.format(curDate) + " ";

		content += formatLogLine(TAG, message, new Throwable().getStackTrace()[1]);
		content += "\r\n";

		try {
			FileWriter writer = new FileWriter(mFileName, true);
			writer.write(content);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e("", e.toString());
		}
	}

	private static String formatLogLine(String level, String message, StackTraceElement stack) {
		String line = "";

		line += ("[" + level + "]-");

		line += (stack.getFileName() + "(" + stack.getLineNumber() + "):");
		line += " " + message;
		return line;
	}
}
