package com.welvilio.net.format;

import java.util.ArrayList;

public class NetJniUtil$IPList {
    public ArrayList m_ipList = new ArrayList<>();

    public NetJniUtil$IPList(NetJniUtil util) {
    }

    public boolean addIP(String ip) {
        return m_ipList.add(ip);
    }

    public ArrayList getIPList() {
        return m_ipList;
    }
}
