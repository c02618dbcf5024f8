/*
 * A process-wide singleton that holds the update server's address, read once from the properties
 * file, and the version name to report. UpdataHttpClient reads its context, url and versionName
 * when it builds the update request.
 */
package com.pelvofen.updata.manager;

import android.content.Context;

import com.pelvofen.httpclient.client.HttpConfig;

/**
 * What the update request needs: the update server's address (update_url in res/raw/http_config)
 * and the installed version, which UpdataManager fills in.
 */
public final class UpdataConfig {

    private static UpdataConfig instance;

    final Context context;

    public String url;

    public String versionName;

    private UpdataConfig(Context context) {
        this.context = context;
        // Properties.getProperty returns null when the key is absent, and the request URL is then
        // built from the text "null".
        url = HttpConfig.loadProperties(context).getProperty("update_url");
    }

    /**
     * Only the first caller's context is kept; later calls get the same instance and their context
     * argument is ignored.
     */
    public static synchronized UpdataConfig getInstance(Context context) {
        if (instance == null) {
            instance = new UpdataConfig(context);
        }
        return instance;
    }
}
