package com.baidu.nplatform.comapi.streetscape.model;

/**
 * 开启街景页之前 会先发送一些给静态模块的参数
 */
public class StreetscapeInfoModel {

    /**
     * 街景类型
     */
    public int ssType = 0;

    /**
     * MC坐标
     */
    public int ssX = 0;

    /**
     * MC坐标
     */
    public int ssY = 0;

    /**
     * MC坐标
     */
    public int ssZ = 0;

    /**
     * 旋转角度
     */
    public double ssRotation = 0;

    /**
     * 全景ID
     */
    public String ssPanoId = "";
}
