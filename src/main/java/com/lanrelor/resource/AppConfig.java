/*
 * Static fields hold the screen names and switches that other modules read, and init fills the two
 * page addresses from the properties HttpConfig loads. init and every preference access go through
 * AppContext.getContext, so they need the Application to have been created. String values live in
 * the app_config preferences file: they are read with null as the default and written with an
 * immediate commit.
 */
package com.lanrelor.resource;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvofen.httpclient.client.HttpConfig;

import java.util.Properties;

/**
 * The app's settings: values kept in SharedPreferences, the screens other modules open by name, the
 * feature switches, and the page addresses read from res/raw/http_config.
 */
public final class AppConfig {

    /**
     * A fully qualified class name, so the screen is launched by name.
     */
    public static String loginActivity = "com.lanrelor.rubik.user.LoginActivity";

    public static String bookHistoryActivity = "com.lanrelor.rubik.registration.UserRegisterHistoryActivity";

    public static boolean isDemo = false;

    public static boolean functionLimited = false;

    /** Diseases are browsed by letter instead of through the body picture. */
    public static boolean browseByLetter = false;

    public static String moreUrl;

    public static String HOSPITAL_DETAIL_URL;

    /**
     * Created eagerly. getInstance ignores its context and always returns this one object.
     */
    private static final AppConfig instance = new AppConfig();

    /** The phone the user last signed in with. */
    public String loginName;

    /**
     * The preferences are looked up on each call; no field keeps them.
     */
    private static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static void init() {
        Properties properties = HttpConfig.loadProperties(AppContext.getContext());
        // getProperty gives null for a missing key, so an absent entry leaves that address null.
        moreUrl = properties.getProperty("more_url");
        HOSPITAL_DETAIL_URL = properties.getProperty("hospital_detail_url");
    }

    public static AppConfig getInstance(Context context) {
        return instance;
    }

    public static String getValue(String key) {
        return preferences().getString(key, null);
    }

    public void putValue(String key, String value) {
        // commit writes synchronously, so the value is stored before this returns.
        preferences().edit().putString(key, value).commit();
    }

    /** The phone the user signs in with (the login screen keeps it as user_name). */
    public String getPhone() {
        return getValue("user_name");
    }

    /** The signed-in user's id, kept with the profile. */
    public String getUserId() {
        return getValue("user_id");
    }
}
