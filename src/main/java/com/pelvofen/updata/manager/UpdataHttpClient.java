/*
 * Sends one blocking GET to the update server and returns the answer body as a UTF-8 string. It
 * checks that a network is connected, opens the connection, and treats anything other than HTTP
 * 200 as a failure. Every failure is thrown as an UpdataHttpException whose code names the stage
 * that failed. Call it off the main thread, because it waits on the network.
 */
package com.pelvofen.updata.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelvofen.updata.manager.exception.UpdataHttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the update server for the newest version: GET update_url?version=&lt;installed version&gt;,
 * answered with JSON {R, edition, link, content, is_update}.
 */
public final class UpdataHttpClient {

    public static String request(UpdataConfig config) throws UpdataHttpException {
        // getActiveNetworkInfo returns null when no network is active, which the check below
        // treats the same as a network that is not connected.
        ConnectivityManager cm = (ConnectivityManager) config.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new UpdataHttpException(1, null);
        }
        HttpURLConnection connection;
        int status;
        try {
            // String.valueOf makes an unset version appear as the text "null" rather than
            // throwing; a malformed address throws MalformedURLException, an IOException, and so
            // becomes code 2.
            URL url = new URL(config.url + "?version=" + URLEncoder.encode(String.valueOf(config.versionName), "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each wait at most 30 seconds, and a timeout arrives as an
            // IOException.
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // getResponseCode is what actually sends the request and waits for the status line.
            status = connection.getResponseCode();
        } catch (IOException e) {
            throw new UpdataHttpException(2, e);
        } catch (RuntimeException e) {
            // Catches errors such as a ClassCastException from an address whose scheme does not
            // open an HttpURLConnection.
            throw new UpdataHttpException(7, e);
        }
        if (status != HttpURLConnection.HTTP_OK) {
            // The connection is closed before the throw, because the finally block below covers
            // only the reading stage.
            connection.disconnect();
            throw new UpdataHttpException(3, null);
        }
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until end of stream; n is the count actually filled, so a
            // short last chunk is copied without trailing bytes.
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new UpdataHttpException(6, e);
        } finally {
            connection.disconnect();
        }
    }
}
