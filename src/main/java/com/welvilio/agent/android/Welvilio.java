/*
 * Public entry point of the agent: an app obtains one instance with a token, chains the with
 * methods to adjust the shared AgentConfig singleton, then calls start. start runs a fixed series
 * of gates under AgentConfig.launchLock and, only if all pass, hands the context and config to
 * AgentCore and marks the config running. upload asks the running reporter to send data and
 * returns the stored result, and stopSDK shuts down through two background threads and the
 * AgentCore listener.
 */
package com.welvilio.agent.android;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.AgentCore;
import welvilio.com.welvilio.agent.android.StartupChecker;
import welvilio.com.welvilio.agent.android.util.SystemUtil;
import welvilio.logging.FileLogger;
import welvilio.logging.LogcatLogger;
import welvilio.logging.Logger;
import welvilio.logging.LoggerFactory;
import welvilio.runtime.SessionInfo;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.ClassRewriter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Random;

public class Welvilio {
	private static final Logger logger = LoggerFactory.getLogger();
	private static Context appContext;
	/**
	 * Fetching the config here creates it when this class loads, which fixes the launch timestamps
	 * at that moment.
	 */
	final static AgentConfig agentConfig = AgentConfig.getInstance();
	static Handler mainHandler;
	public static Thread stopThread;
	/**
	 * useFileLog picks a file logger over logcat in debug mode, and uploadPolicy is the level
	 * passed to logger.setLevel after the storage-permission block.
	 */
	private boolean useFileLog = true;
	private int uploadPolicy = 3;
	private static Welvilio instance = null;

	public Welvilio(String appToken) {
		agentConfig.setAppToken(appToken);
		AgentConfig.fallbackLogger.info("Welvilio token : " + appToken);
	}

	/**
	 * The asset is only opened and closed; any IOException, including a missing file, counts as
	 * absent. start needs this file or the one checked by hasWelvilioLicenseFile.
	 */
	private static boolean hasLicenseFile(Context context) {
		boolean ret = true;
		try {
			InputStream is = context.getAssets().open("license.dat");
			is.close();
		} catch (IOException e) {
			AgentConfig.fallbackLogger.warn("BRSDK license.dat not exist");
			ret = false;
		}
		return ret;
	}

	/**
	 * Uses the static context, so it is only valid after start has assigned it.
	 */
	private static boolean hasPermission(String permission) {
		return appContext.getPackageManager().checkPermission(permission,
				appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	private static boolean hasWelvilioLicenseFile(Context context) {
		boolean ret = true;
		try {
			InputStream is = context.getAssets().open("WelvilioSDKLicense.dat");
			is.close();
		} catch (IOException e) {
			AgentConfig.fallbackLogger.warn("BRSDK WelvilioSDKLicense.dat not exist");
			ret = false;
		}
		return ret;
	}

	/**
	 * 触发上传并返回上传结果
	 * 
	 * @return 上传结果；Bonree未启动时返回0
	 */
	public static int upload() {
		// Stays 0 unless the config is running and a reporter is registered; then it requests an
		// upload with argument 4 and returns whatever AgentConfig.getUploadResult holds
		// afterwards.
		int upcode = 0;
		if (!agentConfig.isRunning()) {
			logger.info("Welvilio has not started");
		} else if (AgentConfig.getReporter() == null) {
			logger.info("Welvilio has not started");
		} else {
			AgentConfig.getReporter().getUploader().upload(4);
			upcode = AgentConfig.getUploadResult();
		}
		return upcode;
	}

	/**
	 * 取得Bonree的单例。
	 * 
	 * @return Bonree的单例对象
	 */
	public static Welvilio withApplicationToken(String appToken) {

		// The first token wins: later calls return the existing instance and leave the stored
		// token unchanged.
		if (instance == null) {
			instance = new Welvilio(appToken);
		}
		return instance;
	}

	/**
	 * 设置该应用的版本号。
	 * 
	 * @param appVersion
	 *            已定义的应用程序版本
	 */
	public Welvilio defineAppVersion(String appVersion) {
		agentConfig.setAppVersion(appVersion);
		return this;
	}

	/**
	 * 初始化BRAgent
	 * 
	 * @param appContext
	 */
	public void start(Context appContext) {
		// The lock is released in finally, so every early return below still unlocks; a concurrent
		// start waits here, then the running check makes it return.
		AgentConfig.launchLock.lock();
		try {
			// On API level 26 and above start returns at once and the agent stays unstarted.
			if (Build.VERSION.SDK_INT >= 26) {
				return;
			}
			if (!agentConfig.isPerformanceEnabled()
					&& !agentConfig.isActionEnabled()) {
				logger
						.info("No need to report performance and action, BRSDK exit!");
				AgentConfig.fallbackLogger
						.info("No need to report performance and action, BRSDK exit!");
				return;
			}
			if (agentConfig.isRunning()) {
				logger.info("Welvilio is already running");
				AgentConfig.fallbackLogger.info("Welvilio is already running");
				return;
			}

			// A non-Application context such as an Activity is swapped for its application context
			// before it is shared with SessionInfo and used for asset and permission checks.
			Welvilio.appContext = appContext;
			if (!(appContext instanceof Application)) {
				Welvilio.appContext = appContext.getApplicationContext();
			}
			SessionInfo.appContext = Welvilio.appContext;
			if (!StartupChecker.shouldStart(
					SessionInfo.getInfo())) {
				logger.info("Welvilio not need config,stop");
				AgentConfig.fallbackLogger.info("Welvilio not need config,stop");
				return;
			}
			// The ClassRewriter annotation must be present on Agent with a version other than
			// Null; that version is copied into Agent.CLASSREWRITER_VERSION.
			if (!Agent.class.isAnnotationPresent(ClassRewriter.class)) {
				AgentConfig.fallbackLogger
						.warn("Not detect Welvilio code! Welvilio agent exit!");
				return;
			} else {
				ClassRewriter rewriterAnnotation = Agent.class
						.getAnnotation(ClassRewriter.class);
				String rewriterVersion = rewriterAnnotation.version();
				if ("Null".equals(rewriterVersion)) {
					AgentConfig.fallbackLogger
							.warn("Not detect Welvilio rewriter version! Welvilio agent exit!");
					return;
				}
				Agent.CLASSREWRITER_VERSION = rewriterVersion;
			}

			if (!hasLicenseFile(Welvilio.appContext)
					&& !hasWelvilioLicenseFile(Welvilio.appContext)) {
				AgentConfig.fallbackLogger
						.warn("BRSDK License not exist , Welvilio agent exit!");
				return;
			}

			boolean shouldLaunch = true;
			float rate = agentConfig.getLaunchRate();
			// A rate of exactly 1.0 skips the roll. Otherwise a roll of 0 to 99 must be below
			// (int)(rate * 100): 0.5 gives 50, so rolls 0 to 49 launch; 0 or less never launches
			// and above 1 always does.
			if (rate != 1.0f) {
				int rand = new Random().nextInt(100);// 产生0-99的随机值
				AgentConfig.fallbackLogger.verbose("random value " + rand);
				shouldLaunch = (rand < (int) (rate * 100)) ? true : false;
			}

			if (shouldLaunch == false) {
				AgentConfig.fallbackLogger
						.verbose("Invalid random value, don't launch BRAgent");
				return;
			}

			String cpuabi = Build.CPU_ABI;
			AgentConfig.fallbackLogger.debug("BRSDK check cpu : " + cpuabi);
			// A null or empty ABI skips all further setup, so running stays false.
			if (cpuabi != null && cpuabi.length() > 0) {
				AgentConfig.fallbackLogger.info("BRAgent enable");

				// Debug options are read only when both external-storage permissions are granted;
				// without them the agent still starts with its defaults.
				if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
						&& hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

					String sdCardPath = SystemUtil
							.getSdCardPath();
					if (sdCardPath != null) {
						String welvilioSdkSpace = sdCardPath + "/welvilio/sdk";
						File file = new File(welvilioSdkSpace);
						if (!file.exists()) {
							file.mkdirs();
						}

						String path = welvilioSdkSpace + File.separator
								+ "SDKConfig.properties";
						File configFile = new File(path);
						if (configFile.exists()) {
							InputStream is;
							try {
								is = new BufferedInputStream(
										new FileInputStream(configFile));

								Properties p = new Properties();
								p.load(is);
								is.close();

								// Each key is optional; Boolean.parseBoolean gives true only for
								// true in any letter case, and an absent key leaves the current
								// value.
								if (p.containsKey("peking_debug")) {
									AgentConfig.pekingDebugEnabled = Boolean.parseBoolean(p
											.getProperty("peking_debug"));
								}

								if (p.containsKey("common_info")) {
									AgentConfig.commonInfoEnabled = Boolean.parseBoolean(p
											.getProperty("common_info"));
								}

								if (p.containsKey("save_netResult")) {
									AgentConfig.saveNetResultEnabled
											      = Boolean.parseBoolean(p.getProperty("save_netResult"));
								}

								if (p.containsKey("request_response")) {

									AgentConfig.requestResponseEnabled = Boolean.parseBoolean(p.getProperty("request_response"));
								}


							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					long curTimeMillis = System.currentTimeMillis();
					if (sdCardPath != null) {
						String welvilioSdkSpace = sdCardPath + "/welvilio/sdk";

						// The log file name joins the package name and the current time, so each
						// launch writes a new file; with useFileLog true, as initialized, logcat
						// is not used.
						if (AgentConfig.pekingDebugEnabled) {
							LoggerFactory.setLogger(useFileLog
									? new FileLogger(welvilioSdkSpace
											+ File.separator
											+ Welvilio.appContext.getPackageName() + "_"
											+ curTimeMillis + "_log.log")
									: new LogcatLogger());
						}

						// In this mode the session id holds a backup file path built the same way
						// as the log file name.
						if (AgentConfig.saveNetResultEnabled) {
							agentConfig
									.setSessionId((welvilioSdkSpace + File.separator
											+ Welvilio.appContext.getPackageName()
											+ "_"
											+ curTimeMillis + "_NetResultBackup"));
						}
					}

					logger.setLevel(uploadPolicy);

				} else {
					AgentConfig.fallbackLogger
							.debug("Not granted external storage permission.");
				}

				// running is set only after AgentCore.start returns; if it throws, the catch
				// clears running and marks the config failed, and since start does not check
				// failed, a later call may try again.
				AgentCore.start(Welvilio.appContext, agentConfig);
				agentConfig.setRunning(true);
				// This is true only if setInteractEnabled was never called, because that setter
				// only switches it off.
				if (AgentConfig.getInstance().isInteractEnabled()) {
					// 首页启动接口
					ActivityInfo.startFirstView(SystemClock.uptimeMillis());
				}
			}
		} catch (Throwable e) {
			agentConfig.setRunning(false);
			agentConfig.setFailed(true);
			logger.error("Error occurred while starting the BRAgent!", e);
			AgentConfig.fallbackLogger.warn("BRAgent disable");
			e.printStackTrace();
		} finally {
			// unlock is wrapped so that a failure there cannot escape start.
			try {
				AgentConfig.launchLock.unlock();
			} catch (Throwable e) {

			}
		}
	}
                           
	/**
	 * The with methods only change the shared AgentConfig and return this for chaining; settings
	 * that start reads, such as action reporting and launch rate, take effect only if set before
	 * start.
	 */
	public Welvilio withActionEnabled(boolean enabled) {
		agentConfig.setActionEnabled(enabled); 
		return this;
	}

	public Welvilio withAsynchronismEnabled(boolean enabled) {
		agentConfig.setAsynchronismEnabled(enabled);
		return this;
	}

	public Welvilio withChannelId(String channelId) {
		agentConfig.setChannelId(channelId);
		return this;
	}

	public Welvilio withConfigUrl(String configUrl) {
		agentConfig.setConfigUrl(configUrl);
		return this;
	}

	public Welvilio withCrashReportingEnabled(boolean enabled) {
		agentConfig.setCrashReportEnabled(enabled);
		return this;
	}

	public Welvilio withMergeEnable(boolean mergeEnabled) {
		agentConfig.setMergeEnabled(mergeEnabled);
		return this;
	}

	public Welvilio withNougatEnable(boolean nougatEnabled) {
		agentConfig.setNougatEnabled(nougatEnabled);
		return this;
	}

	public Welvilio withPtraceEnabled(boolean enabled) {
		agentConfig.setPtraceEnabled(enabled);
		return this;
	}

	public Welvilio withRateOfLaunch(float rate) {
		agentConfig.setLaunchRate(rate);
		return this;
	}

	public Welvilio withSafeGuard(boolean enabled) {
		agentConfig.setSafeGuardEnabled(enabled);
		return this;
	}

	public static void stopSDK() {
		// Needs both a registered listener and a handler on the config; otherwise nothing happens.
		if (agentConfig != null && AgentConfig.getListener() != null) {
			mainHandler = agentConfig.getHandler();
			if (mainHandler == null) {
				return;
			}
			// The stop and cleanup tasks run in parallel, but only the stop thread is joined; the
			// listener is then shut down only while still active, and an interrupt while waiting
			// skips the shutdown.
			stopThread = new Thread(new StopTask());
			stopThread.start();
			new Thread(new CleanupTask()).start();
			try {
				if (stopThread != null) {
					stopThread.join();
					AgentConfig.fallbackLogger.info("join");
				}
				if (AgentConfig.getListener().isActive()) {
					AgentConfig.fallbackLogger.info("Welvilio");
					AgentConfig.getListener().shutdown();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

}
