/*
 * Turns a native crash dump string into a crash log: it stamps the time since launch, takes the
 * first line as the cause, attaches activity history, device state, a random crash id and the
 * package name, saves the log and then posts a NativeCrash to the reporter. Null or empty input
 * only logs an error.
 */
package com.welvilio.net.format;

import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.CustomInfoHelper;
import welvilio.com.welvilio.agent.android.harvest.AppInfo;
import welvilio.com.welvilio.agent.android.harvest.DeviceStateHelper;
import welvilio.com.welvilio.agent.android.harvest.crash.CrashReportHelper;
import welvilio.com.welvilio.agent.android.harvest.crash.ElementData;
import welvilio.com.welvilio.agent.android.harvest.crash.NativeCrash;
import welvilio.log.Logger;
import welvilio.log.LoggerFactory;
import welvilio.report.Reporter;
import welvilio.session.SessionInfo;

import com.welvilio.agent.android.AgentConfig;
import com.welvilio.sdk.proto.PBSDKData;

import java.util.UUID;

public class NativeCrashJniUtil {
    private static final Logger logger = LoggerFactory.getLogger();

    public void throwNativeCrash(String jsonData) {
        if (jsonData != null && jsonData.length() > 0) {
            logger.error("Native crash : " + ("\n" + jsonData));

            // Microseconds since launch: uptime 12500 ms minus launch uptime 2000 ms gives 10500
            // ms, times 1000 is 10500000.
            long startTime = (SystemClock.uptimeMillis() - AgentConfig.getInstance().getLaunchUptime()) * 1000;
            int lineEnd = jsonData.indexOf("\n");
            // With no newline the whole dump is the cause; "abc\ndef" gives "abc".
            String causedBy = lineEnd < 0 ? jsonData : jsonData.substring(0, lineEnd);
            causedBy = causedBy.length() <= 0 ? "" : causedBy;

            PBSDKData.CrashLog.Builder builder = PBSDKData.CrashLog.newBuilder();
            builder.setStartTimeUs(startTime);
            builder.setCausedBy(causedBy);
            builder.setExceptionName("Signal exception");
            builder.setErrordump(jsonData);

            boolean needsSafeGuard = jsonData.contains("") || jsonData.contains("");
            // Both the content check and the agent config flag must hold before the session gets
            // the safe-guard and app-version entries.
            if (needsSafeGuard && AgentConfig.getInstance().isSafeGuardEnabled()) {
                CustomInfoHelper.putValue(SessionInfo.getInstance(), "CrashSafeGuard", "safeGuard", true);
                CustomInfoHelper.putValue(SessionInfo.getInstance(), "AppVersion", "version", AppInfo.appVersion);
            }

            ElementData elementData = new ElementData();
            // Passes the same startTime that was set on the log itself.
            builder.setActivityStream(elementData.getActivities(startTime));
            builder.setCrashGuid(UUID.randomUUID().toString());
            builder.setDevState(DeviceStateHelper.getInstance().getDevState());
            if (AgentConfig.appContext != null) {
                builder.setAppName(AgentConfig.appContext.getPackageName());
            }
            // The log is saved before the NativeCrash report is posted.
            CrashReportHelper.saveCrashLog(builder);
            Reporter.getInstance().post(new NativeCrash(jsonData));
        } else {
            logger.error("Error native crash");
        }
    }
}
