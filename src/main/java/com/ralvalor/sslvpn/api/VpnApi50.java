package com.ralvalor.sslvpn.api;

import com.ralvalor.sslvpn.bean.ErrorInfo;
import com.ralvalor.sslvpn.bean.GateWay;
import com.ralvalor.sslvpn.bean.MonitorAddress;
import com.ralvalor.sslvpn.bean.VerifyTime;

import java.util.List;

/**
 * 5.0版本专用接口
 */
public interface VpnApi50 extends VpnApi {

    /**
     * 获取SafeClient 配置网关
     */
    List<GateWay> getGateWayList();



    /**
     * 启动SafeClient
     * @param mark  配置网关mark，为空时按默认方式启动
     */
    int startSafeClient(List<String> mark);


    /**
     * 启动SafeClient，并通过回调通知连接结果
     * @param mark  配置网关mark
     * @param startCallback  结果回调
     */
    int startSafeClientWithCallback(List<String> mark, VpnStartCallback startCallback);

    /**
     * 停止SafeClient
     * @param mark  配置网关mark，为空时按默认方式停止
     */
    void stopSafeClient(List<String> mark );




    /**
     * 获取配置网关最近一次认证时间
     * @param mark  配置网关mark，为空时使用全部配置网关
     */
    List<VerifyTime> getLastVerifyTime(List<String> mark);


    /**
     * 获取通道连接状态
     * @return
     *  true：连接成功，false：未连接
     */
    boolean getVPNTunnelState();




    /**
     * 获取错误信息
     *
     * @param mark  配置网关mark，为空时使用全部配置网关
     */
    List<ErrorInfo> getErrorInfo(List<String> mark);


    /**
     * 获取监听地址
     * @param mark  配置网关mark，为空时使用全部配置网关
     */
    List<MonitorAddress> getMonitorServerAddress(List<String> mark);

}
