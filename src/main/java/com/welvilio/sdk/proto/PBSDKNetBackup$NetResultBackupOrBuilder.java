package com.welvilio.sdk.proto;

import welvilio.protobuf.MessageOrBuilder;

import java.util.List;

public interface PBSDKNetBackup$NetResultBackupOrBuilder extends
        MessageOrBuilder {
    public abstract List<PBSDKNetBackup$NetRecord> getRecordsList();

    public abstract PBSDKNetBackup$NetRecord getRecords(int index);

    public abstract int getRecordsCount();

    public abstract List<? extends PBSDKNetBackup$NetRecordOrBuilder> getRecordsOrBuilderList();

    public abstract PBSDKNetBackup$NetRecordOrBuilder getRecordsOrBuilder(int index);
}
