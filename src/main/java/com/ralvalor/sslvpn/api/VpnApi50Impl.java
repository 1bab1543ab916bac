/*
 * Implements the 5.0 gateway API by sending named method calls through a ContentResolver to the
 * safe client's provider. Requests that name gateways pass a JSON array of mark strings under
 * PARAM_KEY, and the JSON reply read from RESULT_KEY is parsed into bean lists. When no marks are
 * given, start and stop fall back to VpnStandard. The three query methods instead ask for the
 * gateway list and then query every returned mark. The callback start polls the tunnel state on a
 * background thread, and the remaining interface methods delegate straight to VpnStandard.
 */
package com.ralvalor.sslvpn.api;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvalor.sslvpn.bean.ErrorInfo;
import com.ralvalor.sslvpn.bean.GateWay;
import com.ralvalor.sslvpn.bean.MonitorAddress;
import com.ralvalor.sslvpn.bean.VerifyTime;
import com.ralvalor.sslvpn.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * VpnApi50 的实现，通过 ContentResolver 调用安全客户端
 */
public class VpnApi50Impl implements VpnApi50 {

    /**
     * The reply key for most provider calls; the tunnel-state call reads "result" instead.
     */
    private  final  String RESULT_KEY  = "ret";
    private  final  String PARAM_KEY  = "param";


    /**
     * These strings must match the method names the provider accepts, because they are sent as-is
     * in contentResolver.call.
     */
    private  final  String GET_GATE_WAY_LIST_METHOD  = "gateWayList";
    private  final  String START_VPN    = "startSafeClient";
    private  final  String STOP_VPN     = "stopSafeClient";
    private  final  String VERIFY_TIME  = "getLastVerifyTime";
    private  final  String GET_TUN_STATE  = "getVPNTunnelState";
    private  final  String ERROR_INFO  = "getErrorCode";
    private  final  String MONITOR_SERVER_ADDRESS  = "getMonitorServerAddress";


    /**
     * Handles start, stop and all card, certificate and crypto operations that do not go through
     * the per-gateway provider methods.
     */
    private VpnStandard apiStandard;

    ContentResolver contentResolver;
    private final String THIS_FILE = "VpnApi50Impl";



    public VpnApi50Impl(Context context) {
        context.getPackageManager().getInstalledPackages(0);
        apiStandard =new VpnStandard(context);
        contentResolver = context.getContentResolver();
    }


    @Override
    public List<GateWay> getGateWayList() {
        Log.i(THIS_FILE, "获取配置网关列表");
        // This call passes no argument and no extras; the reply's RESULT_KEY string is parsed as a
        // JSON array of GateWay objects.
        Bundle result = contentResolver.call(URI, GET_GATE_WAY_LIST_METHOD, null, null);
        String gateWays = result.getString(RESULT_KEY);
        List<GateWay> gateWayList = GsonUtils.listFromJson(gateWays, GateWay.class);
        return gateWayList;
    }


    @Override
    public int startSafeClient(List<String> mark) {
        // A null or empty mark list skips the provider entirely and returns whatever the standard
        // start returns.
        if (mark == null || mark.isEmpty()) {
            return apiStandard.start();
        }
        int res = 0;
        Bundle res_bundle;
        Bundle params = new Bundle();
        // For example, marks a and b become the string ["a","b"], which is stored under PARAM_KEY.
        String strMark = new Gson().toJson(mark);
        Log.i(THIS_FILE, "启动安全接入 参数-----------------" + strMark);
        params.putString(PARAM_KEY, strMark);
        res_bundle = contentResolver.call(URI, START_VPN, null, params);
        // startSafeClientWithCallback treats a value of 0 from here as a successful launch.
        res = res_bundle.getInt(RESULT_KEY);
        //android版本 不设置回调的启动安全接入 是同步操作

        return res;
    }

    @Override
    public int startSafeClientWithCallback(List<String> mark, VpnStartCallback startCallback) {
        int res = startSafeClient(mark);
        // Any nonzero start result fires onFailed(1003, ...) on the caller's thread, and no
        // polling thread is started.
        if (res == 0) {
            //启动成功  开启异步 获取 states状态接口 判断 vpn连接结果
            new Thread() {
                @Override
                public void run() {
                    boolean connected = false;
                    long startTime = System.currentTimeMillis();
                    // The loop only ends through onSuccess or onTimeout, so each run delivers
                    // exactly one of the two callbacks.
                    while (!connected) {
                        connected = getVPNTunnelState();
                        if (connected) {
                            startCallback.onSuccess();
                            return;
                        } else if (System.currentTimeMillis() - startTime > 30*1000) {
                            startCallback.onTimeout();
                            return;
                        } else {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }
                    }
                }
            }.start();
        } else {
            startCallback.onFailed(1003, "启动失败");
        }
        //启动结果通过回调通知，这里始终返回0
        return 0;
    }


    @Override
    public void stopSafeClient(List<String> mark) {
        // Mirrors startSafeClient: with no marks, the standard stop is used and the provider is
        // not called.
        if (mark == null || mark.isEmpty()) {
            apiStandard.stop();
            return;
        }
        Bundle bundle = new Bundle();
        String strMark = new Gson().toJson(mark);
        Log.i(THIS_FILE, "停止安全接入 参数 -----------------" + strMark);
        bundle.putString(PARAM_KEY, strMark);
        contentResolver.call(URI, STOP_VPN, null, bundle);
    }


    @Override
    public List<VerifyTime> getLastVerifyTime(List<String> mark) {
        List<VerifyTime> verifyTimeList = new ArrayList<VerifyTime>();
        String strMark;
        // A null argument is replaced by a new list. An empty list that the caller passes in is
        // filled in place, so afterwards the caller holds the gateway marks.
        if (mark == null) {
            mark = new ArrayList<String>();
        }
        if (mark.isEmpty()) {
            //未指定时使用全部配置网关
            List<GateWay> gateWayList = getGateWayList();
            // With no gateways configured, the request is sent with the string [] as its mark
            // list.
            if (!gateWayList.isEmpty()) {
                for (GateWay gateWay : gateWayList) {
                    mark.add(gateWay.getMark());
                }
            }
        }
        strMark = new Gson().toJson(mark);
        Log.i(THIS_FILE, "获取认证时间输入-----------------" + strMark);

        Bundle params = new Bundle();
        params.putString(PARAM_KEY, strMark);
        Bundle bundle = contentResolver.call(URI, VERIFY_TIME, null, params);
        // A null reply leaves the empty list created at the top, so callers get an empty list
        // rather than null.
        if (bundle != null) {
            final String res_str = bundle.getString(RESULT_KEY);
            Log.i(THIS_FILE, "获取认证时间返回------" + res_str);
            verifyTimeList = GsonUtils.listFromJson(res_str, VerifyTime.class);
        }
        return verifyTimeList;
    }



     @Override
    public boolean getVPNTunnelState() {
        Log.i(THIS_FILE, "获取通道连接状态");
        Bundle resultBundle = contentResolver.call(URI, GET_TUN_STATE, null, null);
        // This reads the key "result" rather than RESULT_KEY; Bundle.getBoolean returns false when
        // the key is absent, which counts as not connected.
        boolean tun_result = resultBundle.getBoolean("result");

        Log.i(THIS_FILE, "通道连接成功？" + tun_result);
        return tun_result;
    }


    @Override
    public List<ErrorInfo> getErrorInfo(List<String> mark) {
        List<ErrorInfo> errorInfoList = new ArrayList<ErrorInfo>();
        String strMark;
        if (mark == null) {
            mark = new ArrayList<String>();
        }
        // Uses the same default as getLastVerifyTime: with no marks given, the query covers every
        // configured gateway's mark.
        if (mark.isEmpty()) {
            List<GateWay> gateWayList = getGateWayList();
            if (!gateWayList.isEmpty()) {
                for (GateWay gateWay : gateWayList) {
                    mark.add(gateWay.getMark());
                }
            }
        }

        strMark = new Gson().toJson(mark);
        Log.i(THIS_FILE, "获取错误信息 参数-----------------" + strMark);

        Bundle params = new Bundle();
        params.putString(PARAM_KEY, strMark);
        Bundle bundle = contentResolver.call(URI, ERROR_INFO, null, params);
        String value = bundle.getString(RESULT_KEY);
        Log.d(THIS_FILE, "获取错误信息 返回------------------" + value);
        // The reply string is parsed without the emptiness check that getMonitorServerAddress
        // applies.
        errorInfoList = GsonUtils.listFromJson(value, ErrorInfo.class);
        return errorInfoList;
    }


    @Override
    public List<MonitorAddress> getMonitorServerAddress(List<String> mark) {

        List<MonitorAddress> res_addrs = new ArrayList<>();
        String strMark;
        if (mark == null) {
            mark = new ArrayList<String>();
        }
        if (mark.isEmpty()) {
            List<GateWay> gateWayList = getGateWayList();
            if (!gateWayList.isEmpty()) {
                for (GateWay gateWay : gateWayList) {
                    mark.add(gateWay.getMark());
                }
            }
        }

        strMark = new Gson().toJson(mark);

         Log.i(THIS_FILE, "获取服务监听地址 参数-----------------" + strMark);

        Bundle params = new Bundle();
        params.putString(PARAM_KEY, strMark);
        Bundle bundle = contentResolver.call(URI, MONITOR_SERVER_ADDRESS, null, params);
        String value = bundle.getString(RESULT_KEY);
        // A null or empty reply keeps the empty list, so nothing is parsed.
        if (!TextUtils.isEmpty(value)) {
            Log.i(THIS_FILE, "获取服务监听地址 返回-----------------"+value);
            res_addrs = GsonUtils.listFromJson(value, MonitorAddress.class);
        }
        return res_addrs;

    }

    /**
     * Every method from here to the end forwards its arguments unchanged to VpnStandard and
     * returns its result directly.
     */
    @Override
    public int startTunClient() {
        return apiStandard.startTunClient();
    }

    @Override
    public int stopTunClient() {
        return apiStandard.stopTunClient();
    }

    @Override
    public int start() {
        return apiStandard.start();
    }

    @Override
    public int start(VpnStartCallback handler, long timeoutMillis) {
        return apiStandard.start(handler,timeoutMillis);
    }

    @Override
    public int stop() {
        return apiStandard.stop();
    }

    @Override
    public VpnState getStatus() {
        return apiStandard.getStatus();
    }

    @Override
    public String getCardID() {
        return apiStandard.getCardID();
    }


    @Override
    public String getDefaultCertSN() {
        return apiStandard.getDefaultCertSN();
    }

    @Override
    public byte[] getDefaultCert() {
        return apiStandard.getDefaultCert();
    }

    /**
     * This no-argument overload returns one long from VpnStandard and does not query gateways per
     * mark like the list version.
     */
    @Override
    public long getLastVerifyTime() {
        return apiStandard.getLastVerifyTime();
    }


    @Override
    public int verifyPIN(String pin, int maxRetryCount) {
        return apiStandard.verifyPIN( pin, maxRetryCount);
    }

    @Override
    public int RSAPrikeyCalc(byte[] modulyData, byte[] exponentData, int modulus,
                             byte[] indata, int[] outlength) {
        return apiStandard.RSAPrikeyCalc( modulyData,  exponentData,  modulus, indata, outlength);
    }

    @Override
    public int SM2Sign(byte[] centerPublicKey, byte[] cert, int cert_size,
                       byte[] chipBuf, int chipSize, byte[] uniqueid, int[] uniqueId_size) {
        return apiStandard.SM2Sign( centerPublicKey,  cert,  cert_size,
                 chipBuf,  chipSize,  uniqueid,  uniqueId_size);
    }


    @Override
    public int readFile(byte[] file, int maxLen, int offset,
                        byte[] buf) {
        return apiStandard.readFile( file,  maxLen,  offset,
                buf);
    }

    @Override
    public int readCert(byte[] recvBuff, byte[] certBuff, int[] certLen) {
        return apiStandard.readCert( recvBuff,  certBuff,  certLen);
    }

    @Override
    public String getMonitorAddress() {
        return apiStandard.getMonitorAddress();
    }

    @Override
    public void killSafeClient() {
        apiStandard.killSafeClient();
    }

    @Override
    public String readPoliceManID() throws Exception {
        return apiStandard.readPoliceManID();
    }







}
