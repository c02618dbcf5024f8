/*
 * Holds protobuf descriptors and field accessor tables for four messages: a NetResultBackup list
 * of NetRecord entries, each NetRecord carrying a type plus an optional PB_DnsEventData or
 * PB_SocketEventData, whose fields follow DnsEventData and SocketEventData. A static block builds
 * the file descriptor from embedded descriptor strings and hands the root to DescriptorAssigner,
 * which fills the static descriptor and accessor fields. Anything that reads those fields depends
 * on that static block having run, which happens on first use of the class.
 */
package com.welvilio.sdk.proto;

import welvilio.protobuf.ByteString;
import welvilio.protobuf.Descriptor;
import welvilio.protobuf.ExtensionRegistry;
import welvilio.protobuf.FieldAccessorTable;
import welvilio.protobuf.FileDescriptor;
import welvilio.protobuf.InternalDescriptorAssigner;
import welvilio.protobuf.MessageOrBuilder;

import java.util.List;

public final class PBSDKNetBackup {
    /**
     * Private constructor: the class only carries static state.
     */
    private PBSDKNetBackup() {
    }

    /**
     * Set once by DescriptorAssigner from the file's message types; null until the static
     * initialiser has finished.
     */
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

    /**
     * No extensions are defined, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        return;
    }

    static {
        String[] descriptorData = {"",
                ""};
        DescriptorAssigner assigner = new DescriptorAssigner();
        // Takes no dependency files, hence the empty FileDescriptor array; the assigner is called
        // back with the built root.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    static final class DescriptorAssigner implements InternalDescriptorAssigner {
        @Override
        public final ExtensionRegistry assignDescriptors(FileDescriptor root) {
            // Must come first: every later line reads the root through getDescriptor, which would
            // still be null otherwise.
            PBSDKNetBackup.descriptor = root;
            // Message types are taken by position, 0 through 3, so their order in the descriptor
            // data fixes which Java class each table binds to.
            PBSDKNetBackup.netResultDescriptor = (Descriptor) PBSDKNetBackup.getDescriptor().getMessageTypes().get(0);
            PBSDKNetBackup.netResultFieldAccessor =
                    new FieldAccessorTable(PBSDKNetBackup.netResultDescriptor,
                            new String[] {"Records",},
                            NetResultBackup.class,
                            NetResultBackup.Builder.class);
            PBSDKNetBackup.netRecordDescriptor = (Descriptor) PBSDKNetBackup.getDescriptor().getMessageTypes().get(1);
            PBSDKNetBackup.netRecordFieldAccessor =
                    new FieldAccessorTable(PBSDKNetBackup.netRecordDescriptor,
                            new String[] {"Type", "DnsMsg", "SocketMsg",},
                            NetRecord.class,
                            NetRecord.Builder.class);
            PBSDKNetBackup.dnsEventDataDescriptor =
                    (Descriptor) PBSDKNetBackup.getDescriptor().getMessageTypes().get(2);
            // Field names are paired with PB_DnsEventData and its Builder to build reflective
            // getters and setters for each field.
            PBSDKNetBackup.dnsEventDataFieldAccessor = new FieldAccessorTable(
                    PBSDKNetBackup.dnsEventDataDescriptor,
                    new String[] {"StartSec", "StartUsec", "EndSec", "EndUsec", "Pid", "", "ErrCode", "Type", "Hostname", "", "ErrMsg", "Background",},
                    PB_DnsEventData.class,
                    PB_DnsEventData.Builder.class);
            PBSDKNetBackup.socketEventDataDescriptor =
                    (Descriptor) PBSDKNetBackup.getDescriptor().getMessageTypes().get(3);
            PBSDKNetBackup.socketEventDataFieldAccessor =
                    new FieldAccessorTable(PBSDKNetBackup.socketEventDataDescriptor,
                            new String[] {"StartSec", "StartUsec", "EndSec", "EndUsec", "Pid", "", "", "ErrCode", "Type", "RemoteIp", "RemotePort", "LocalIP", "LocalPort", "Content", "Background",},
                            PB_SocketEventData.class,
                            PB_SocketEventData.Builder.class);
            // Returning null means no extension registry is supplied for the file.
            return null;
        }
    }

    /**
     * Read access to the repeated Records field: as a whole list, one entry by index, the count,
     * and the same views typed as NetRecordOrBuilder.
     */
    public interface NetResultBackupOrBuilder extends
            MessageOrBuilder {
        public abstract List<NetRecord> getRecordsList();

        public abstract NetRecord getRecords(int index);

        public abstract int getRecordsCount();

        public abstract List<? extends NetRecordOrBuilder> getRecordsOrBuilderList();

        public abstract NetRecordOrBuilder getRecordsOrBuilder(int index);
    }

    /**
     * Type and the DNS and socket payloads each come with a has-check, so a reader can see which
     * of them a record holds before reading it.
     */
    public interface NetRecordOrBuilder extends
            MessageOrBuilder {
        public abstract boolean hasType();

        public abstract int getType();

        public abstract boolean hasDnsMsg();

        public abstract PB_DnsEventData getDnsMsg();

        public abstract PB_DnsEventDataOrBuilder getDnsMsgOrBuilder();

        public abstract boolean hasSocketMsg();

        public abstract PB_SocketEventData getSocketMsg();

        public abstract PB_SocketEventDataOrBuilder getSocketMsgOrBuilder();
    }

    /**
     * NativeJni上报的Dns数据结构体
     */
    public interface PB_DnsEventDataOrBuilder extends
            MessageOrBuilder {

        /**
         * Each optional field comes as a has-check and a getter; the times split into seconds and
         * microseconds as in DnsEventData.
         */
        boolean hasStartSec();

        int getStartSec();

        boolean hasStartUsec();

        int getStartUsec();

        boolean hasEndSec();

        int getEndSec();

        boolean hasEndUsec();

        int getEndUsec();

        boolean hasPid();

        int getPid();

        boolean hasTid();

        int getTid();

        boolean hasErrCode();

        int getErrCode();

        /**
         * dns类型
         */
        boolean hasType();

        /**
         * dns类型
         */
        int getType();

        /**
         * 域名
         */
        boolean hasHostname();

        /**
         * 域名
         */
        String getHostname();

        /**
         * dns解析出来的ip地址
         */
        List<Integer> getIpList();

        /**
         * dns解析出来的ip地址
         */
        int getIpCount();

        /**
         * dns解析出来的ip地址
         */
        int getIp(int index);

        boolean hasErrMsg();

        String getErrMsg();

        /**
         * 是否为后台触发采集
         */
        boolean hasBackground();

        /**
         * 是否为后台触发采集
         */
        boolean getBackground();
    }

    public interface PB_SocketEventDataOrBuilder extends
            MessageOrBuilder {

        /**
         * Same has-check and getter pairing as the DNS view, with the socket addresses and ports
         * held as ints.
         */
        boolean hasStartSec();

        int getStartSec();

        boolean hasStartUsec();

        int getStartUsec();

        boolean hasEndSec();

        int getEndSec();

        boolean hasEndUsec();

        int getEndUsec();

        boolean hasPid();

        int getPid();

        boolean hasTid();

        int getTid();

        /**
         * hasS and getS carry the socket state, named to match SocketEventData.getS.
         */
        boolean hasS();

        int getS();

        boolean hasErrCode();

        int getErrCode();

        /**
         * SOCKET类型
         */
        boolean hasType();

        /**
         * SOCKET类型
         */
        int getType();

        /**
         * 远程套接字描述的ip
         */
        boolean hasRemoteIp();

        /**
         * 远程套接字描述的ip
         */
        int getRemoteIp();

        /**
         * 远程套接字描述的端口号
         */
        boolean hasRemotePort();

        /**
         * 远程套接字描述的端口号
         */
        int getRemotePort();

        /**
         * 本地套接字描述的ip
         */
        boolean hasLocalIP();

        /**
         * 本地套接字描述的ip
         */
        int getLocalIP();

        /**
         * 本地套接字描述的端口号
         */
        boolean hasLocalPort();

        /**
         * 本地套接字描述的端口号
         */
        int getLocalPort();

        boolean hasContent();

        /**
         * The payload comes back as a ByteString rather than the byte array SocketEventData holds.
         */
        ByteString getContent();

        /**
         * 是否是后台时候产生的
         */
        boolean hasBackground();

        /**
         * 是否是后台时候产生的
         */
        boolean getBackground();
    }
}
