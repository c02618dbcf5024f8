/*
 * Wraps a native TCP ping engine in a lazily created singleton. The static block loads the native
 * library, and getInstance runs the native initialiser before it builds the first instance. The
 * public startPing turns URLs into parallel host and port arrays for the native startPing, and
 * isNetAvailable then reads the native last-ping value.
 */
package com.welvilio.agent.android.util;

import com.welvilio.agent.android.AgentConfig;

import java.net.MalformedURLException;
import java.net.URL;

public class NativeTcpPing {

    private static NativeTcpPing instance = null;

    // Native initialisation; the name is bound to the JNI symbol in the native library
    private static native int DD7D2F52051A64BE748C664AA19BF1F8();

    static {
        try
        {
            System.loadLibrary("317844B0CDB0A832");
        }
        catch (Throwable e)
        {
        	AgentConfig.fallbackLogger.error("Exception occured while loading BRAgent library");
        }
    }

    public static NativeTcpPing getInstance()
    {
    	if(instance == null)
    	{
    	    DD7D2F52051A64BE748C664AA19BF1F8();
    		instance = new NativeTcpPing();
    	}
    	return instance;
    }

    private native int startPing(String[] hosts, int[] ports, int num, int hivaltime, int timeout,int perpacksize);

    private native int getLastPing();

    public native int getPingAverage();

    public native void stopPing();

    public int startPing(String[] urls, int num, int hivaltime, int timeout,int perpacksize) throws MalformedURLException
    {
        // Invalid arguments return -1 before any URL is parsed; perpacksize must lie in 1 to
        // 70000.
        if (urls == null || urls.length <= 0 || num <= 0 || hivaltime <= 0 || timeout <= 0 || perpacksize <= 0 || perpacksize > 70000){
            return -1;
        }

        String[] domains = new String[urls.length];
        int[] ports = new int[urls.length];
        URL urlObj;
        int port;

        for(int i = 0; i < urls.length; i++) {
            // A malformed entry throws here, so the native ping never starts.
            urlObj = new URL(urls[i]);
            domains[i] = urlObj.getHost();
            port = urlObj.getPort();
            if(port == -1)
                port = urlObj.getDefaultPort();
            ports[i] = port;
        }
        return startPing(domains, ports, num, hivaltime, timeout,perpacksize);
    }

    public boolean isNetAvailable() {
        int lastPing = getLastPing();
        // A last ping of 1999 gives true and 2000 gives false.
        return lastPing < 2000;
    }
}
