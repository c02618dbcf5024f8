package com.welvilio.sdk.proto;

import welvilio.protobuf.MessageOrBuilder;

public interface PBSDKNetBackup$NetRecordOrBuilder extends
        MessageOrBuilder {
    public abstract boolean hasType();

    public abstract int getType();

    public abstract boolean hasDnsMsg();

    public abstract PBSDKNetBackup$PB_DnsEventData getDnsMsg();

    public abstract PBSDKNetBackup$PB_DnsEventDataOrBuilder getDnsMsgOrBuilder();

    public abstract boolean hasSocketMsg();

    public abstract PBSDKNetBackup$PB_SocketEventData getSocketMsg();

    public abstract PBSDKNetBackup$PB_SocketEventDataOrBuilder getSocketMsgOrBuilder();
}
