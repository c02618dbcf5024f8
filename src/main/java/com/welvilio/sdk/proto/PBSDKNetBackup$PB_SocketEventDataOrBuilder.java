package com.welvilio.sdk.proto;

import welvilio.protobuf.ByteString;
import welvilio.protobuf.MessageOrBuilder;

public interface PBSDKNetBackup$PB_SocketEventDataOrBuilder extends
        MessageOrBuilder {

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
