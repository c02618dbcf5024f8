/*
 * Holds one DNS lookup record: the host name, the addresses it resolved to, start and end times
 * each split into whole seconds plus microseconds, process and thread ids, a type code, an error
 * code and message, and a background flag. NetJniUtil builds it from the values passed to
 * OfferDnsMsg and hands it to its NetEventSink. The address array is copied on the way in, both by
 * the full constructor and by setIp, so later changes to the caller's array do not reach the
 * record.
 */
package com.welvilio.net.format;

public class DnsEventData {
    private int pid;
    private String hostname;
    /**
     * Null when no addresses were supplied or the supplied array was empty; otherwise a private
     * copy, but getIp returns this array itself, so a caller that edits it changes the record.
     */
    private int[] ip;
    private int startSec;
    private int startUsec;
    private int endSec;
    private int endUsec;
    private int errCode;
    private String errMsg;
    private int tid;
    private int type;
    /**
     * Defaults to false; neither constructor sets it, so only setBackground changes it.
     */
    private boolean background;

    public DnsEventData() {
    }

    /**
     * Leaves ip null and background false; use the other constructor or setIp to attach addresses.
     */
    public DnsEventData(int startSec, int startUsec, int endSec, int endUsec, int pid, int tid, int errCode, int type,
            String hostname, String errMsg) {
        this.startSec = startSec;
        this.startUsec = startUsec;
        this.endSec = endSec;
        this.endUsec = endUsec;
        this.pid = pid;
        this.tid = tid;
        this.errCode = errCode;
        this.type = type;
        this.hostname = hostname;
        this.errMsg = errMsg;
    }

    public DnsEventData(int startSec, int startUsec, int endSec, int endUsec, int pid, int tid, int errCode, int type,
            String hostname, int[] ip, String errMsg) {
        this.startSec = startSec;
        this.startUsec = startUsec;
        this.endSec = endSec;
        this.endUsec = endUsec;
        this.pid = pid;
        this.tid = tid;
        this.errCode = errCode;
        this.type = type;
        this.hostname = hostname;
        // Reset first so a null or zero-length input array ends as null rather than an empty copy.
        this.ip = null;
        if (ip != null && ip.length > 0) {
            this.ip = new int[ip.length];
            System.arraycopy(ip, 0, this.ip, 0, ip.length);
        }

        this.errMsg = errMsg;
    }

    public int getEnd_sec() {
        return this.endSec;
    }

    public int getEnd_usec() {
        return this.endUsec;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getHostname() {
        return this.hostname;
    }

    public int[] getIp() {
        return this.ip;
    }

    public int getPid() {
        return this.pid;
    }

    public int getStart_sec() {
        return this.startSec;
    }

    public int getStart_usec() {
        return this.startUsec;
    }

    public int getTid() {
        return this.tid;
    }

    public int getType() {
        return this.type;
    }

    public boolean isBackground() {
        return this.background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public void setEnd_sec(int endSec) {
        this.endSec = endSec;
    }

    public void setEnd_usec(int endUsec) {
        this.endUsec = endUsec;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String msg) {
        this.errMsg = msg;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIp(int[] ip) {
        // Same rule as the constructor: null or new int[0] clears the addresses, while {1, 2}
        // stores a fresh two-element copy.
        this.ip = null;
        if (ip != null && ip.length > 0) {
            this.ip = new int[ip.length];
            System.arraycopy(ip, 0, this.ip, 0, ip.length);
        }

    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setStart_sec(int startSec) {
        this.startSec = startSec;
    }

    public void setStart_usec(int startUsec) {
        this.startUsec = startUsec;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        String ipStr = "";
        int[] ipArray = this.ip;
        // ip stays null when no addresses were given
        if (ipArray != null) {
            int length = ipArray.length;

            // Appends a slash after each address, so {1, 2} renders as "1/2/" and a null array
            // adds nothing.
            for (int index = 0; index < length; ++index) {
                int elem = ipArray[index];
                ipStr = ipStr + String.valueOf(elem) + "/";
            }
        }

        return "dns---ip: " + ipStr + "start_sec: " + this.startSec + "start_usec: " + this.startUsec + "end_sec: " + this.endSec
               + "-end_usec: " + this.endUsec + "-hostname: " + this.hostname + "-pid: " + this.pid + "" + this.tid + "-type: "
               + this.type + "-errCode: " + this.errCode + "-errMsg: " + this.errMsg;
    }
}
