/*
 * Bridges native network code to Java by forwarding DNS and socket events, given either as raw
 * values or as ready-made objects, to a NetEventSink delegate. A static block tries to load a
 * native library and only logs a warning if that throws. The raw-value OfferDnsMsg and
 * OfferSocketMsg overloads pack their arguments into DnsEventData or SocketEventData, and every
 * offer or clear call ends at the delegate. Each constructor first calls a native
 * E39D4711BDA0BC511D718F7AFA9CED41 variant before storing the delegate.
 */
package com.welvilio.net.format;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

import welvilio.log.Logger;
import welvilio.net.NetEventSink;

import com.welvilio.agent.android.AgentConfig;

public class NetJniUtil {
    static {
        // Catches Throwable so a load failure is only logged and class initialisation still
        // completes.
        try {
            System.loadLibrary("");
        } catch (Throwable e) {
            AgentConfig.fallbackLogger.warn("Exception occured while loading BRAgent library");
        }

    }

    /**
     * Every offer and clear method dereferences this, so it must be set by a constructor that
     * takes a delegate before those methods run.
     */
    private NetEventSink delegate = null;

    public native int A73B6E14A665E8A0757D352AB7D5CD06();

    public native String getSoVersion();

    public native void E39D4711BDA0BC511D718F7AFA9CED41();

    public native void E39D4711BDA0BC511D718F7AFA9CED41(boolean dnsSwitch);

    public native int DB559E062E10D35448AC161EE6542097(Context context);

    public native int DB559E062E10D35448AC161EE6542097(Context context, int test);

    public NetJniUtil() {
        E39D4711BDA0BC511D718F7AFA9CED41();
    }

    public NetJniUtil(NetEventSink delegate, Logger logger) {
        E39D4711BDA0BC511D718F7AFA9CED41();
        this.delegate = delegate;
    }

    public NetJniUtil(boolean dnsSwitch) {
        E39D4711BDA0BC511D718F7AFA9CED41(dnsSwitch);
    }

    public NetJniUtil(NetEventSink delegate, Logger logger, boolean dnsSwitch) {
        try {
            // The switch reaches native code as true only when SDK_INT is above 19; on SDK 19 a
            // true dnsSwitch is passed as false.
            E39D4711BDA0BC511D718F7AFA9CED41(Build.VERSION.SDK_INT > 19 && dnsSwitch);
            this.delegate = delegate;
        } catch (Throwable e) {
            E39D4711BDA0BC511D718F7AFA9CED41();
            this.delegate = delegate;
        }
    }

    public NetJniUtil(NetEventSink delegate) {
        this(delegate, null);
    }

    public boolean OfferDnsMsg(int startSec, int startUsec, int endSec, int endUsec, int pid, int tid, int errCode, int type,
            String hostname, int[] ip, String errMsg) {
        // DnsEventData copies the ip array, so the caller may reuse it after this returns.
        DnsEventData data = new DnsEventData(startSec, startUsec, endSec, endUsec, pid, tid, errCode, type, hostname, ip, errMsg);
        return this.OfferDnsMsg(data);
    }

    public boolean OfferDnsMsg(DnsEventData dns) {
        return this.dnsReadyEvent(dns);
    }

    public boolean OfferSocketMsg(int startSec, int startUsec, int endSec, int endUsec, int pid, int tid, int state, int errCode,
            int type, int remoteIp, int remotePort, int localIp, int localPort, byte[] content) {
        SocketEventData data = new SocketEventData(startSec, startUsec, endSec, endUsec, pid, tid, state, errCode, type, remoteIp,
                remotePort, localIp, localPort, content);
        return this.OfferSocketMsg(data);
    }

    public boolean OfferSocketMsg(SocketEventData socket) {
        return this.dataReadyEvent(socket);
    }

    public boolean dataReadyEvent(SocketEventData socket) {
        return this.delegate.offerSocketEvent(socket);
    }

    public boolean dnsReadyEvent(DnsEventData dns) {
        return this.delegate.offerDnsEvent(dns);
    }

    public void clearDnsMsg() {
        this.delegate.clearDnsEvents();
    }

    public void clearSocketMsg() {
        this.delegate.clearSocketEvents();
    }

    public IPList generateIPList() {
        return new IPList(this);
    }

    public static class IPList {
        /**
         * Raw list; addIP stores strings and getIPList returns this same live list, so callers see
         * later additions.
         */
        public ArrayList m_ipList = new ArrayList<>();

        public IPList(NetJniUtil util) {
        }

        public boolean addIP(String ip) {
            return m_ipList.add(ip);
        }

        public ArrayList getIPList() {
            return m_ipList;
        }
    }
}
