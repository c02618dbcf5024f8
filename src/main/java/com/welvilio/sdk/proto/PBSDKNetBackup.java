package com.welvilio.sdk.proto;

import welvilio.protobuf.Descriptor;
import welvilio.protobuf.ExtensionRegistry;
import welvilio.protobuf.FieldAccessorTable;
import welvilio.protobuf.FileDescriptor;

public final class PBSDKNetBackup {
    private PBSDKNetBackup() {
    }

    static Descriptor netResultDescriptor;
    static FieldAccessorTable netResultFieldAccessor;
    static Descriptor netRecordDescriptor;
    static FieldAccessorTable netRecordFieldAccessor;
    static Descriptor dnsEventDataDescriptor;
    static FieldAccessorTable dnsEventDataFieldAccessor;
    static Descriptor socketEventDataDescriptor;
    static FieldAccessorTable socketEventDataFieldAccessor;

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    static FileDescriptor descriptor;

    public static void registerAllExtensions(ExtensionRegistry registry) {
        return;
    }

    static {
        String[] descriptorData = {"",
                ""};
        PBSDKNetBackup$1 assigner = new PBSDKNetBackup$1();
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }
}
