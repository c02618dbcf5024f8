package com.welvilio.sdk.proto;

import welvilio.protobuf.Descriptor;
import welvilio.protobuf.ExtensionRegistry;
import welvilio.protobuf.FieldAccessorTable;
import welvilio.protobuf.FileDescriptor;
import welvilio.protobuf.InternalDescriptorAssigner;

final class PBSDKNetBackup$1 implements InternalDescriptorAssigner {
    @Override
    public final ExtensionRegistry assignDescriptors(FileDescriptor relativePath) {
        PBSDKNetBackup.descriptor = relativePath;
        PBSDKNetBackup.netResultDescriptor = (Descriptor) PBSDKNetBackup.getDescriptor().getMessageTypes().get(0);
        PBSDKNetBackup.netResultFieldAccessor =
                new FieldAccessorTable(PBSDKNetBackup.netResultDescriptor,
                        new String[] {"Records",},
                        PBSDKNetBackup$NetResultBackup.class,
                        PBSDKNetBackup$NetResultBackup$Builder.class);
        PBSDKNetBackup.netRecordDescriptor = (Descriptor) PBSDKNetBackup.getDescriptor().getMessageTypes().get(1);
        PBSDKNetBackup.netRecordFieldAccessor =
                new FieldAccessorTable(PBSDKNetBackup.netRecordDescriptor,
                        new String[] {"Type", "DnsMsg", "SocketMsg",},
                        PBSDKNetBackup$NetRecord.class,
                        PBSDKNetBackup$NetRecord$Builder.class);
        PBSDKNetBackup.dnsEventDataDescriptor =
                (Descriptor) PBSDKNetBackup.getDescriptor().getMessageTypes().get(2);
        PBSDKNetBackup.dnsEventDataFieldAccessor = new FieldAccessorTable(
                PBSDKNetBackup.dnsEventDataDescriptor,
                new String[] {"StartSec", "StartUsec", "EndSec", "EndUsec", "Pid", "", "ErrCode", "Type", "Hostname", "", "ErrMsg", "Background",},
                PBSDKNetBackup$PB_DnsEventData.class,
                PBSDKNetBackup$PB_DnsEventData$Builder.class);
        PBSDKNetBackup.socketEventDataDescriptor =
                (Descriptor) PBSDKNetBackup.getDescriptor().getMessageTypes().get(3);
        PBSDKNetBackup.socketEventDataFieldAccessor =
                new FieldAccessorTable(PBSDKNetBackup.socketEventDataDescriptor,
                        new String[] {"StartSec", "StartUsec", "EndSec", "EndUsec", "Pid", "", "", "ErrCode", "Type", "RemoteIp", "RemotePort", "LocalIP", "LocalPort", "Content", "Background",},
                        PBSDKNetBackup$PB_SocketEventData.class,
                        PBSDKNetBackup$PB_SocketEventData$Builder.class);
        return null;
    }
}
