/*
 * onCreate stores the running Application in a static field, so getInstance and getContext return
 * null until it has been created. The HttpClient is built on the first request under the instance
 * lock and then reused. The symptom list lives only in memory: saves append to it, clear empties
 * it, and it is gone when the process ends.
 */
package com.lanrelor.resource;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelvofen.httpclient.abs.AbsHttpContext;
import com.pelvofen.httpclient.client.HttpClient;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.model.ListItemPossibleSymptomModel;

/**
 * Application base of the app: one HttpClient for every request, the app's version, and the login
 * state and session (AbsHttpContext.isLogin / session) that every request sends.
 */
public class AppContext extends AbsHttpContext {

    public static String versionName;

    private static AppContext instance;

    private HttpClient httpClient;

    /** The symptoms chosen in the symptom check, kept while the app runs. */
    private final ArrayList<ListItemPossibleSymptomModel> possibleSymptoms = new ArrayList<ListItemPossibleSymptomModel>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // versionName stays null when the package lookup fails, so readers must allow for
            // null.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new HttpClient(this);
        }
        return httpClient;
    }

    /**
     * The home screen; the app's own Application (com.lanrelor.rubik.AppContext) names it.
     */
    public Class getHomeActivity() {
        return null;
    }

    public List<ListItemPossibleSymptomModel> getPossibleSymptoms() {
        // Returns the live list, not a copy, so a caller's changes show up here.
        return possibleSymptoms;
    }

    public void savePossibleSymptoms(List<ListItemPossibleSymptomModel> symptoms) {
        // Appends to what is already kept; call clearPossibleSymptoms first to replace the list.
        possibleSymptoms.addAll(symptoms);
    }

    public void clearPossibleSymptoms() {
        possibleSymptoms.clear();
    }
}
