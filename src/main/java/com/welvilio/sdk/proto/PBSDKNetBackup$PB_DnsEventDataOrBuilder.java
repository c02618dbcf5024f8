package com.welvilio.sdk.proto;

import welvilio.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * NativeJni上报的Dns数据结构体
 */
public interface PBSDKNetBackup$PB_DnsEventDataOrBuilder extends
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
