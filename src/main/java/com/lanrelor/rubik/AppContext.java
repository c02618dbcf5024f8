/*
 * Application entry point: onCreate runs the base setup, loads the app configuration and starts
 * Baidu map support with the hospital's coordinates, city and name from string resources. It then
 * switches on optional screen features through static flags. onTerminate releases the map support
 * before the base teardown, and getHomeActivity names the screen used as home.
 */
package com.lanrelor.rubik;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.location.utils.BaiduMapInit;
import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.lanrelor.tjdsrmyy.R;

import zj.health.patient.activitys.HomeActivity;

public class AppContext extends com.lanrelor.resource.AppContext {

    @Override
	public void onCreate() {
		super.onCreate();
		AppConfig.init();
		BaiduMapInit.init(getAppContext(), getString(R.string.hospital_location_latitude),
				getString(R.string.hospital_location_longitude), getString(R.string.hospital_location_city), getString(R.string.hospital_name));
        // 在这里控制一些界面功能是否显示/启用
        HospitalWebDetailActivity.showSearchButton = true;
        // These are static fields, so setting them when the application starts puts them in place
        // before any screen reads them.
        UserCenterActivity.bookHistoryEnabled = true;
        UserCenterActivity.healthRecordsEnabled = true;
        UserCenterActivity.showLogoutButton = true;
        UserCenterActivity.showTreateCardManager = true;
        RegisterNoteActivity.isFourthStepDone = true;
	}

	@Override
	public void onTerminate() {
		BaiduMapInit.release(getAppContext());
		super.onTerminate();
	}

	@Override
	public final Class getHomeActivity() {
		return HomeActivity.class;
	}

}
