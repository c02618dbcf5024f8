/*
 * Holds the agent's configuration in two layers: static fields carry process-wide state such as
 * the reporter, the listener, the last upload result, the config and upload hosts and three sets
 * of resolved host:port strings, while the single instance from getInstance carries per-launch
 * settings and feature switches. resolveUrl turns a URL into every IP address of its host, fills
 * the matching address set and persists an address list through PrefsStore. Several switches can
 * only be turned off, and failed can only be set, so those setters ignore their argument. The
 * launch timestamps are taken when the instance is first created.
 */
package com.welvilio.agent.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.AgentCore;
import welvilio.com.welvilio.agent.android.harvest.HarvestReporter;
import welvilio.com.welvilio.agent.android.util.BuildInfo;
import welvilio.com.welvilio.agent.android.util.HostUtil;
import welvilio.com.welvilio.agent.android.util.KeyUtil;
import welvilio.com.welvilio.agent.android.util.SystemUtil;
import welvilio.logging.DefaultLogger;
import welvilio.logging.Logger;
import welvilio.logging.LoggerFactory;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class AgentConfig {
	private static final Logger logger = LoggerFactory.getLogger();
	public static final Logger fallbackLogger = new DefaultLogger();
	/**
	 * These four switches start false and are set by the entry class's start method from an
	 * optional properties file on external storage.
	 */
	public static boolean commonInfoEnabled = false;
	public static boolean saveNetResultEnabled = false;
	public static boolean pekingDebugEnabled = false;
	public static boolean requestResponseEnabled = false;
	private static final String buildName = BuildInfo.getName();
	private static final String buildTag = BuildInfo.getTag();
	public static Context appContext;
	public static boolean configUsesHttp = false;

	public static String getBuildTag() {
		return AgentConfig.buildTag;
	}

	private static HarvestReporter reporter;
	private static AgentCore listener;
	/**
	 * The entry class holds this lock for the whole of start, so concurrent start calls run one at
	 * a time.
	 */
	public static Lock launchLock = new ReentrantLock();
	/**
	 * Holds the last value passed to setUploadResult; the entry class's upload method returns it,
	 * and it is 0 until something sets it.
	 */
	private static int uploadResult = 0;
	private static final String defaultConfigHost = HostUtil.getDefaultHost();
	private static final String defaultUploadHost = HostUtil.getDefaultHost();
	private static final String defaultSecretKey = KeyUtil.getDefaultKey();
	private static String configAddress;
	private static String configHost;
	private static String uploadHost;
	private static AgentConfig instance = null;
	/**
	 * Raw sets of host:port strings without the URL path, one for each address type of resolveUrl;
	 * they only grow unless resolveUrl is called with isFirst true.
	 */
	private static Set configAddresses;
	private static Set uploadAddresses;
	private static Set tcpingAddresses;

	static {
		configHost = defaultConfigHost;
		uploadHost = defaultUploadHost;
		configAddresses = new HashSet();
		uploadAddresses = new HashSet();
		tcpingAddresses = new HashSet();
	}

	public static String getConfigAddress() {
		return AgentConfig.configAddress;
	}

	/**
	 * Returns the live set, not a copy, so callers see every later addition or clear made by
	 * resolveUrl; the same holds for the upload and tcping getters.
	 */
	public static Set getConfigAddresses() {
		return AgentConfig.configAddresses;
	}

	public static Set getUploadAddresses() {
		return AgentConfig.uploadAddresses;
	}

	public static Set getTcpingAddresses() {
		return AgentConfig.tcpingAddresses;
	}

	public static String getConfigHost() {
		return AgentConfig.configHost;
	}

	public static String getUploadHost() {
		return AgentConfig.uploadHost;
	}

	/**
	 * 解析地址并保存其所有IP。type: 0 配置地址，1 采集地址，2 tcping地址
	 * 
	 * @return 0 成功；1 不上报；-1 无法取得主机或IP；-2 URL错误；-3 未知主机；-4 无权限
	 */
	public static int resolveUrl(String url, int type, boolean isFirst) {
		// When uploading is disabled, nothing is parsed or resolved and the method returns 1.
		if (HarvestReporter.isUploadEnabled()) {
			try {
				URL urlparse = new URL(url);
				String targetHost = urlparse.getHost();
				String targetPath = urlparse.getPath();
				// getPort gives -1 when the URL has no explicit port, so the scheme's default is
				// used; an https URL without a port yields 443 and an http one yields 80.
				int targetPort = urlparse.getPort();
				if (targetPort == -1) {
					targetPort = urlparse.getDefaultPort();
				}
				if (targetHost != null && targetHost.length() > 0) {
					// The host is recorded before the DNS lookup, so configHost or uploadHost
					// change even when resolution then fails with -3; type 2 leaves both hosts
					// untouched.
					switch (type) {
					case 0:
						configHost = targetHost;
						break;
					case 1:
						uploadHost = targetHost;
						break;
					default:
						break;
					}

					// getAllByName throws UnknownHostException when the name cannot be resolved,
					// which the catch maps to -3; the length check only guards an empty result.
					InetAddress[] targetAddresses = InetAddress
							.getAllByName(targetHost);
					int targetCount = targetAddresses.length;
					if (targetCount <= 0) {
						return -1;
					}
					// Example: an https URL with no port and path /x whose host resolves to
					// addresses A and B gives A:443 and B:443 for the in-memory set and A:443/x
					// and B:443/x for the stored list.
					String[] tmpHostUrls = new String[targetCount];
					String[] tmpHostUrlsWithPath = new String[targetCount];
					for (int i = 0; i < targetAddresses.length; i++) {
						tmpHostUrls[i] = targetAddresses[i].getHostAddress()
								+ ":" + targetPort;
						tmpHostUrlsWithPath[i] = targetAddresses[i]
								.getHostAddress() + ":" + targetPort + targetPath;
					}
					switch (type) {
					case 0:// 配置地址进行转换
						// SharedPreferences supports string sets from API 11 (HONEYCOMB); older
						// devices store the same values as one #-joined string. For types 0 and 1
						// the stored list always replaces the previous one.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							PrefsStore.putStringSet("configUrl",
									tmpHostUrlsWithPath);
						} else {
							PrefsStore.putJoinedString("configUrl",
									tmpHostUrlsWithPath);
						}
						// With isFirst the set is emptied first, so it holds only this URL's
						// addresses; without it, addresses from several URLs accumulate and
						// duplicates collapse in the HashSet.
						if (isFirst) {
							if (configAddresses.size() > 0) {
								configAddresses.clear();
							}
						}
						Collections.addAll(configAddresses, tmpHostUrls);
						// configAddress is refreshed from SystemUtil after every successful type 0
						// resolution.
						configAddress = SystemUtil.getAddress();
						break;
					case 1:// 采集地址进行转换
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							PrefsStore.putStringSet("uploadUrl",
									tmpHostUrlsWithPath);
						} else {
							PrefsStore.putJoinedString("uploadUrl",
									tmpHostUrlsWithPath);
						}
						if (isFirst) {
							if (uploadAddresses.size() > 0) {
								uploadAddresses.clear();
							}
						}
						Collections.addAll(uploadAddresses, tmpHostUrls);
						break;
					case 2:
						// Unlike types 0 and 1, the stored tcping list keeps the raw URL, not
						// resolved addresses. Only a first call that finds the set non-empty
						// replaces the stored list; a first call on an empty set merges the URL
						// into whatever is already stored, as later calls do.
						if (isFirst && tcpingAddresses.size() > 0) {
							tcpingAddresses.clear();
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								PrefsStore.putStringSet("tcpingUrl",
										new String[] { url });
							} else {
								PrefsStore.putJoinedString("tcpingUrl",
										new String[] { url });
							}
						} else {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								PrefsStore.putStringSetMerge("tcpingUrl",
										new String[] { url }, true);
							} else {
								PrefsStore.putJoinedStringAppend("tcpingUrl",
										new String[] {url}, true);
							}

						}
						Collections.addAll(tcpingAddresses, tmpHostUrls);
						break;
					// An unknown type only logs a warning, yet the method still returns 0 after
					// the DNS lookup has run.
					default:
						logger.warn("Unknown type");
					}
					return 0;
				} else {
					// A URL whose host is empty, such as a file URL, ends here with -1 before any
					// lookup.
					logger.warn("err : get host from url error!");
					return -1;
				}
			} catch (MalformedURLException e) {
				logger.error("BRSDK-AC", e);
				return -2;
			} catch (UnknownHostException e) {
				logger.error("BRSDK-AC", e);
				return -3;
			} catch (SecurityException e) {
				logger.error("BRSDK-AC", e);
				return -4;
			}
		}
		return 1;
	}

	/**
	 * Created on the first call and reused afterwards; since construction fixes the launch
	 * timestamps, the first caller decides them.
	 */
	public static AgentConfig getInstance() {
		if (AgentConfig.instance == null) {
			AgentConfig.instance = new AgentConfig();
		}
		return AgentConfig.instance;
	}

	/**
	 * Reads a string from the application's manifest meta-data. It returns an empty string when
	 * the bundle is absent, the key is missing, the value is empty or the package cannot be found,
	 * and never returns null.
	 */
	private static String readMetaData(Context context, String name) {
		String metaData = "";

		try {
			PackageManager pkMan = context.getPackageManager();
			ApplicationInfo appInfo = pkMan.getApplicationInfo(context
					.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaBundle = appInfo.metaData;
			if (metaBundle != null) {
				metaData = metaBundle.getString(name);
			}
			if(metaData == null || metaData.length() <= 0){
				metaData = "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaData;
	}

	public static void setUploadResult(int uploadResult) {
		AgentConfig.uploadResult = uploadResult;
	}

	public static void setAppContext(Context appContext) {
		AgentConfig.appContext = appContext;
	}

	public static void setListener(AgentCore listener) {
		AgentConfig.listener = listener;
	}

	public static void setReporter(HarvestReporter reporter) {
		AgentConfig.reporter = reporter;
	}

	public static HarvestReporter getReporter() {
		return AgentConfig.reporter;
	}

	public static int getUploadResult() {
		return AgentConfig.uploadResult;
	}

	public static AgentCore getListener() {
		return AgentConfig.listener;
	}

	private int connectTimeout;
	private Handler handler;
	private long launchElapsedTime;
	private long launchUptime;
	private String sessionId;
	private String appName;

	private String appToken;
	private String appVersion;
	private String channelId;
	private boolean crashReportEnabled;
	private boolean performanceEnabled;
	private boolean actionEnabled;
	private float launchRate;
	private boolean interactEnabled;
	private boolean webviewEnabled;
	private boolean crashTrailEnabled;
	private boolean traceEnabled;
	private boolean ptraceEnabled;
	private boolean safeGuardEnabled;
	private boolean hookEnabled;
	private boolean networkEnabled;
	private boolean mergeEnabled;

	private String configUrl;
	private String secretKey;

	private int uploadInterval;

	private boolean failed;

	private boolean needConfig;

	private boolean running;

	/**
	 * uploadInterval is 5 * 60 * 1000 = 300000, five minutes if read as milliseconds like the
	 * SystemClock values below. Every feature switch starts enabled except ptrace and merge;
	 * appVersion alone starts null, and configUrl starts from BuildInfo's name.
	 */
	private AgentConfig() {
		connectTimeout = 5000;
		uploadInterval = 5 * 60 * 1000;
		// uptimeMillis stops counting during deep sleep while elapsedRealtime keeps counting, so
		// the two launch times can differ in meaning after the device sleeps.
		launchUptime = SystemClock.uptimeMillis();
		launchElapsedTime = SystemClock.elapsedRealtime();
		sessionId = "";
		appName = "";
		appToken = "";
		appVersion = null;
		channelId = "";
		needConfig = true;
		failed = false;
		running = false;
		configUrl = buildName;
		secretKey = defaultSecretKey;
		crashReportEnabled = true;
		performanceEnabled = true;
		actionEnabled = true;
		launchRate = 1.0f;
		interactEnabled = true;
		crashTrailEnabled = true;
		webviewEnabled = true;
		traceEnabled = true;
		ptraceEnabled = false;
		safeGuardEnabled = true;
		hookEnabled = true;
		networkEnabled = true;
		mergeEnabled = false;
	}

	public final int getConnectTimeout() {
		return connectTimeout;
	}

	public final boolean isPerformanceEnabled() {
		return performanceEnabled;
	}

	public final float getLaunchRate() {
		return launchRate;
	}

	public final String getConfigUrl() {
		return configUrl;
	}

	public final String getSecretKey() {
		return secretKey;
	}

	/**
	 * The entry class compares this against a roll of 0 to 99, so the value acts as a fraction of
	 * launches; it is not range-checked here.
	 */
	public final void setLaunchRate(float launchRate) {
		logger.info("launch rate : " + launchRate);
		this.launchRate = launchRate;
	}

	public final void setLaunchUptime(long launchUptime) {
		this.launchUptime = launchUptime;
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	// 只能关闭
	public final void setHookEnabled(boolean hookEnabled) {

		// The argument is ignored, so even setHookEnabled(true) turns hooking off, and no method
		// here turns it back on.
		this.hookEnabled = false;
	}

	public final String getChannelId(Context appContext) {

		// Falls back to the BR_CHANNEL_ID manifest meta-data only while no channel is set; if that
		// is empty too, the lookup repeats on every call. A value from setChannelId wins because
		// its length is non-zero.
		if (channelId.length() <= 0) {
			channelId = readMetaData(appContext, "BR_CHANNEL_ID");
		}
		return channelId;
	}

	public final void setUploadInterval(int uploadInterval) {
		this.uploadInterval = uploadInterval;
	}

	public final void setLaunchElapsedTime(long launchElapsedTime) {
		this.launchElapsedTime = launchElapsedTime;
	}

	public final void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	// 只能关闭
	public final void setNetworkEnabled(boolean networkEnabled) {

		// As with hooks, passing true still disables networking.
		this.networkEnabled = false;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	// 只能置为失败
	public final void setFailed(boolean failed) {
		// Any call marks the config failed, including setFailed(false); the entry class calls it
		// when start throws.
		this.failed = true;
	}

	public final boolean isRunning() {
		return running;
	}

	public final void setAppVersion(String appVersion) {
		logger.info("defined app version : " + appVersion);
		this.appVersion = appVersion;
	}

	public final void setRunning(boolean running) {
		this.running = running;
	}

	public final boolean isHookEnabled() {
		return hookEnabled;
	}

	public final void setChannelId(String channelId) {
		logger.info("channle id : " + channelId);
		this.channelId = channelId;
	}

	public final void setSafeGuardEnabled(boolean safeGuardEnabled) {
		this.safeGuardEnabled = safeGuardEnabled;
	}

	public final boolean isNetworkEnabled() {
		return networkEnabled;
	}

	public final boolean isFailed() {
		return failed;
	}

	public final void setConfigUrl(String configUrl) {
		logger.info("use config url : " + configUrl);

		if (configUrl != null && configUrl.startsWith("http://"))
			configUsesHttp = true;

		this.configUrl = configUrl;
	}

	public final void setMergeEnabled(boolean mergeEnabled) {
		this.mergeEnabled = mergeEnabled;
	}

	public final long getLaunchElapsedTime() {
		return launchElapsedTime;
	}

	public final void setCrashReportEnabled(boolean crashReportEnabled) {
		logger.info("report crash : " + crashReportEnabled);
		this.crashReportEnabled = crashReportEnabled;
	}

	public final long getLaunchUptime() {
		return launchUptime;
	}

	public final void setPtraceEnabled(boolean ptraceEnabled) {
		logger.info("report ptrace : " + ptraceEnabled);
		this.ptraceEnabled = ptraceEnabled;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final void setInteractEnabled(boolean interactEnabled) {

		// The argument is ignored: the log always prints false and the field becomes false.
		// Because the entry class starts the first-view timer only while this is true, calling
		// this setter at all skips that step.
		logger.info("report interact : " + false);
		this.interactEnabled = false;
	}

	public final String getAppToken() {
		return appToken;
	}

	public final void setWebviewEnabled(boolean webviewEnabled) {

		// Same pattern as setInteractEnabled: whatever the argument, webview reporting is turned
		// off.
		logger.info("report Webview : " + false);
		this.webviewEnabled = false;
	}

	public final void setCrashTrailEnabled(boolean crashTrailEnabled) {

		// Whatever the argument, crash trail reporting is turned off.
		logger.info("report CrashTrail : " + false);
		this.crashTrailEnabled = false;
	}

	public final int getUploadInterval() {
		return uploadInterval;
	}

	public final void setActionEnabled(boolean actionEnabled) {
		logger.info("report action : " + actionEnabled);
		this.actionEnabled = actionEnabled;
	}

	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Only logs the value; no field changes.
	 */
	public final void setNougatEnabled(boolean nougatEnabled) {
		logger.info("Nougat Enable : " + nougatEnabled);
	}

	public final String getAppName() {
		return appName;
	}

	/**
	 * Only logs the value; no field changes.
	 */
	public final void setAsynchronismEnabled(boolean asynchronismEnabled) {

		logger.info("use asynchronism : " + asynchronismEnabled);
	}

	public final boolean isSafeGuardEnabled() {
		return safeGuardEnabled;
	}

	public final boolean isMergeEnabled() {
		return mergeEnabled;
	}

	public final boolean isPtraceEnabled() {
		return ptraceEnabled;
	}

	public final boolean isInteractEnabled() {
		return interactEnabled;
	}

	public final boolean isWebviewEnabled() {
		return webviewEnabled;
	}

	public final boolean isCrashTrailEnabled() {
		return crashTrailEnabled;
	}

	public final boolean isTraceEnabled() {
		return traceEnabled;
	}

	public final String getAppVersion() {
		return appVersion;
	}

	public final boolean isCrashReportEnabled() {
		return crashReportEnabled;
	}

	public final boolean isActionEnabled() {
		return actionEnabled;
	}

	/**
	 * Only the constructor assigns needConfig, so within this class it stays true.
	 */
	public final boolean isNeedConfig() {
		return needConfig;
	}
}
