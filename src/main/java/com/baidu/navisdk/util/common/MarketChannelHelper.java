/*
 * Resolves the app's channel ID once per process and caches it in a static field. The first lookup
 * copies the bundled channel asset into the app's data directory and returns its text. Once that
 * copy exists, its first line is read instead, and the asset is read again only if the copy can't
 * be read; either way the result is trimmed.
 */
package com.baidu.navisdk.util.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.util.EncodingUtils;

public class MarketChannelHelper {

    private static MarketChannelHelper instance;
    private static String channelId = null;
    private static String dataDir;
    private Context context;

    /**
     * Only the first context builds the instance, and it also sets the static data directory;
     * contexts passed on later calls are ignored.
     */
    public static synchronized MarketChannelHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MarketChannelHelper(context);
            channelId = null;
            
        }
        return instance;
    }

    private MarketChannelHelper(Context context) {
        // dataDir is static, so every path below uses the first context's package name, e.g.
        // com.example.app gives /data/data/com.example.app/channel.
        dataDir = "/data/data/" + context.getPackageName() + "/";
        this.context = context;
    }

    /**
     * Once channelId is set, the file system is not read again in this process, even if the
     * channel file changes.
     */
    public String getChannelID() {
        if (channelId != null) {
            return channelId;
        }
        File f = new File(dataDir + "channel");
        if (!f.exists()) {
            channelId = readChannelFromAssets().trim();
        } else {
            channelId = readChannelFromFile().trim();
        }
        return channelId;
    }

    // 从 assets 读取渠道号，并复制到应用数据目录
    private String readChannelFromAssets() {
        String fout = "";
        InputStream in = null;
        FileOutputStream out = null;

        try {
        	in = context.getAssets().open("channel");
        	
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            
            File file=new File(dataDir + "channel");
            out = new FileOutputStream(file);
            out.write(buffer);
            fout = EncodingUtils.getString(buffer, "UTF-8");
            out.close();
            in.close();
        } catch (IOException e) {
        	LogUtil.e("", e.toString());
        }
        
        return fout;
    }

    private String readChannelFromFile() {
        File file = new File(dataDir + "channel");
        String result = null;
        BufferedReader in;
        
        try {
        	InputStream input = new FileInputStream(file);
            in = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            
            String rowStr = in.readLine();
            // An empty file makes readLine return null and toString throw NullPointerException;
            // the catch leaves result null, so the asset fallback runs.
            result = rowStr.toString();
            input.close();
        } catch (Exception e) {
        	LogUtil.e("", e.toString());
        }
      
        if (result == null) {
            result = readChannelFromAssets();
        }
        return result;
    }
}
