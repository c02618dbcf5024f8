/*
 * Holds one socket event record: remote and local address and port as ints, start and end times
 * each split into seconds and microseconds, process and thread ids, a state, type and error code,
 * an optional payload and a background flag. NetJniUtil builds it from the values passed to
 * OfferSocketMsg and hands it to its NetEventSink. The payload is copied on the way in by both the
 * full constructor and setContent.
 */
package com.welvilio.net.format;

public class SocketEventData {
    private int pid;
    private int remoteIp;
    private int localIp;
    private int startSec;
    private int startUsec;
    private int endSec;
    private int endUsec;
    private int errCode;
    private int tid;
    private int type;
    /**
     * Exposed through getS and setS rather than a getter named after the field.
     */
    private int state;
    private int remotePort;
    private int localPort;
    /**
     * Null when no payload or an empty one was given; otherwise a private copy, but getContent
     * returns this array itself rather than a copy.
     */
    private byte[] content;
    /**
     * Defaults to true, unlike DnsEventData, and neither constructor changes it.
     */
    private boolean background = true;

    /**
     * Leaves every numeric field at zero, content null and background true.
     */
    public SocketEventData() {
    }

    public SocketEventData(int startSec, int startUsec, int endSec, int endUsec, int pid, int tid, int state, int errCode,
            int type, int remoteIp, int remotePort, int localIp, int localPort, byte[] content) {
        this.startSec = startSec;
        this.startUsec = startUsec;
        this.endSec = endSec;
        this.endUsec = endUsec;
        this.pid = pid;
        this.tid = tid;
        this.state = state;
        this.errCode = errCode;
        this.type = type;
        this.remoteIp = remoteIp;
        this.remotePort = remotePort;
        this.localIp = localIp;
        this.localPort = localPort;
        // Cleared first so a null or zero-length input ends as null, not an empty array.
        this.content = null;
        if (content != null && content.length > 0) {
            this.content = new byte[content.length];
            System.arraycopy(content, 0, this.content, 0, content.length);
        }

    }

    public byte[] getContent() {
        return this.content;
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

    public int getLocalIP() {
        return this.localIp;
    }

    public int getLocalPort() {
        return this.localPort;
    }

    public int getPid() {
        return this.pid;
    }

    public int getRemoteIP() {
        return this.remoteIp;
    }

    public int getRemotePort() {
        return this.remotePort;
    }

    public int getS() {
        return this.state;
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

    public void setContent(byte[] content) {
        // Same rule as the constructor: null or new byte[0] clears the payload, while a 3-byte
        // array is stored as a fresh 3-byte copy.
        this.content = null;
        if (content != null && content.length > 0) {
            this.content = new byte[content.length];
            System.arraycopy(content, 0, this.content, 0, content.length);
        }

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

    public void setLocalIP(int localIp) {
        this.localIp = localIp;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRemoteIP(int remoteIp) {
        this.remoteIp = remoteIp;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public void setS(int state) {
        this.state = state;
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
        // Prints neither start_sec, end_sec nor the payload; only the microsecond parts of the
        // times appear.
        return "socket---remoteIp: " + this.remoteIp + "-remotePort: " + this.remotePort + "-localIp: " + this.localIp
               + "-localPort: " + this.localPort + "start_usec: " + this.startUsec + "-end_usec: " + this.endUsec + "-pid: "
               + this.pid + "" + this.tid + "-type: " + this.type + "-errCode: " + this.errCode + ""
               + this.state;
    }
}
