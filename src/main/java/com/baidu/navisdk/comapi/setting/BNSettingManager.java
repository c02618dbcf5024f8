/*
 * Stores navigation settings as key-value pairs through one shared PreferenceHelper, pairing each
 * getter with a setter on the same string key. A lazily created singleton owns that helper, and
 * getters supply a default for any key that was never written. The day-and-night and net-mode
 * setters ignore values outside a fixed set, so those stored values stay in range, while the
 * voice-mode setter stores any integer.
 */
package com.baidu.navisdk.comapi.setting;

import android.content.Context;

import com.baidu.navisdk.util.common.PreferenceHelper;

public class BNSettingManager {

	private static final String NAVI_SHOW_DISCLAIMER = "NAVI_SHOW_DISCLAIMER";
	private static final String NAVI_ALWAYS_BRIGHT = "NAVI_ALWAYS_BRIGHT";
	private static final String NAVI_AUTO_CHECK_NEW_DATA = "NAVI_AUTO_CHECK_NEW_DATA";
	private static final String NAVI_MODE_DAY_AND_NIGHT = "NAVI_MODE_DAY_AND_NIGHT";
	private static final String NAVI_AUTO_UPDATE_NEW_DATA = "NAVI_AUTO_UPDATE_NEW_DATA";
	private static final String NAVI_RP_NET_MODE = "NAVI_RP_NET_MODE";
	private static final String NAVI_REAL_HISTORY_ITS = "NAVI_REAL_HISTORY_ITS";
	private static final String TRACK_LOCATE_GUIDE = "track_locate_guide";
	private static final String NAVI_OTHERCAMERA_SPEAK = "NAVI_OTHERCAMERA_SPEAK";
	private static final String NAVI_OVERSPEED_SPEAK = "NAVI_OVERSPEED_SPEAK";
	private static final String NAVI_STRAIGHT_SPEAK = "NAVI_STRAIGHT_SPEAK";
	private static final String NAVI_VOICE_MODE = "NAVI_VOICE_MODE";
	private static final String NAVI_ITS_ON_OFF = "NAVI_ITS_ON_OFF";

	private static BNSettingManager instance = null;

	private PreferenceHelper preferences;

	private BNSettingManager(Context context) {
		preferences = PreferenceHelper.getInstance(context);
	}

	public static BNSettingManager getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context rather than the one passed in, so the singleton does
			// not hold an Activity's context; later calls ignore their argument.
			instance = new BNSettingManager(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isNaviDisclaimerShow() {
		// Defaults to true, so the disclaimer counts as shown until the setter stores false.
		return preferences.getBoolean(NAVI_SHOW_DISCLAIMER, true);
	}

	/**
	 * The argument is stored unchanged, so passing true keeps isNaviDisclaimerShow returning true.
	 */
	public void setNaviDisclaimerShow(boolean isNotChecked) {
		preferences.putBoolean(NAVI_SHOW_DISCLAIMER, isNotChecked);
	}

	public boolean isNaviAlwaysBright() {
		return preferences.getBoolean(NAVI_ALWAYS_BRIGHT, true);
	}

	public void setNaviAlwaysBright(boolean isAlwaysBright) {
		preferences.putBoolean(NAVI_ALWAYS_BRIGHT, isAlwaysBright);
	}

	public boolean isNaviAutoCheckNewData() {
		return preferences.getBoolean(NAVI_AUTO_CHECK_NEW_DATA, true);
	}

	public void setNaviAutoCheckNewData(boolean isAutoCheck) {
		preferences.putBoolean(NAVI_AUTO_CHECK_NEW_DATA, isAutoCheck);
	}

	public boolean isNaviAutoUpdateNewData() {
		return preferences.getBoolean(NAVI_AUTO_UPDATE_NEW_DATA, true);
	}

	public void setNaviAutoUpdateNewData(boolean isAutoUpdate) {
		preferences.putBoolean(NAVI_AUTO_UPDATE_NEW_DATA, isAutoUpdate);
	}

	public int getNaviDayAndNightMode() {
		// Returns 1 when no mode has been stored yet.
		return preferences.getInt(NAVI_MODE_DAY_AND_NIGHT, 1);
	}

	public void setNaviDayAndNightMode(int mode) {
		// Only 1, 2 or 3 is written; any other value, such as 0 or 4, is silently dropped and the
		// previously stored mode stays.
		if (1 == mode || 2 == mode || 3 == mode) {
			preferences.putInt(NAVI_MODE_DAY_AND_NIGHT, mode);
		}
	}

	public int getNaviRoutePlanNetMode() {
		return preferences.getInt(NAVI_RP_NET_MODE, 0);
	}

	public void setNaviRoutePlanNetMode(int netMode) {
		// Only 0 or 1 is stored; for example, 2 leaves the earlier value in place, and with
		// nothing stored the getter keeps returning 0.
		if (netMode == 0 || netMode == 1) {
			preferences.putInt(NAVI_RP_NET_MODE, netMode);
		}
	}

	public boolean isNaviRealHistoryITS() {
		return preferences.getBoolean(NAVI_REAL_HISTORY_ITS, true);
	}

	public void setsNaviRealHistoryITS(boolean realHistoryITS) {
		preferences.putBoolean(NAVI_REAL_HISTORY_ITS, realHistoryITS);
	}

	public boolean isTrackLocateGuide() {
		// Defaults to false, unlike most boolean settings here.
		return preferences.getBoolean(TRACK_LOCATE_GUIDE, false);
	}

	public void setTrackLocateGuide(boolean isTrackLocate) {
		preferences.putBoolean(TRACK_LOCATE_GUIDE, isTrackLocate);
	}

	public boolean isOtherCameraSpeakEnable() {
		return preferences.getBoolean(NAVI_OTHERCAMERA_SPEAK, true);
	}

	public void setOtherCameraSpeakEnable(boolean isspeak) {
		preferences.putBoolean(NAVI_OTHERCAMERA_SPEAK, isspeak);
	}

	public boolean isOverSpeedSpeakEnable() {
		return preferences.getBoolean(NAVI_OVERSPEED_SPEAK, true);
	}

	public void setOverSpeedSpeakEnable(boolean isspeak) {
		preferences.putBoolean(NAVI_OVERSPEED_SPEAK, isspeak);
	}

	public boolean isStraightSpeakEnable() {
		return preferences.getBoolean(NAVI_STRAIGHT_SPEAK, true);
	}

	public void setStraightSpeakEnable(boolean isspeak) {
		preferences.putBoolean(NAVI_STRAIGHT_SPEAK, isspeak);
	}

	public int getVoiceMode() {
		return preferences.getInt(NAVI_VOICE_MODE, 0);
	}

	public void setVoiceMode(int mode) {
		// There is no range check, unlike the other integer setters, so getVoiceMode returns
		// whatever integer was stored last.
		preferences.putInt(NAVI_VOICE_MODE, mode);
	}

	public boolean isITSOnOrOff() {
		// Defaults to false, so ITS stays off until setITSOnOff(true) is called.
		return preferences.getBoolean(NAVI_ITS_ON_OFF, false);
	}

	public void setITSOnOff(boolean isIts) {
		preferences.putBoolean(NAVI_ITS_ON_OFF, isIts);
	}
}
