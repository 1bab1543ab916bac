/*
 * Declares the secure-access and security-card calls that a SafeClient client implements, mostly
 * returning int results and passing binary data in byte arrays. Callers start or stop the tunnel
 * and either poll getStatus or pass a VpnStartCallback with a timeout. They use the card through
 * PIN checks, certificate and file reads, and key operations. Only readPoliceManID declares a
 * checked exception.
 */
package com.ralvalor.sslvpn.api;

/**
 * The SafeClient 4.0 interface: start and stop the secure access, its state, and the security
 * card (PIN, certificate, signing, files), served by the SafeClient app's content provider
 */
public interface VpnApi40 {
    int startTunClient();

    int stopTunClient();

    int start();

    /**
     * Starts and reports connected, failed or timed out after timeoutMillis to the callback
     */
    int start(VpnStartCallback callback, long timeoutMillis);

    int stop();

    VpnState getStatus();

    String getCardID();

    String getDefaultCertSN();

    byte[] getDefaultCert();

    int verifyPIN(String pin, int role);

    long getLastVerifyTime();

    int RSAPrikeyCalc(byte[] fid, byte[] dataIn, int inLen, byte[] dataOut, int[] outLen);

    int SM2Sign(byte[] pubFid, byte[] priFid, int pinUsed, byte[] dataIn, int inLen, byte[] dataOut, int[] outLen);

    int readFile(byte[] fid, int offset, int length, byte[] dataOut);

    int readCert(byte[] fid, byte[] dataOut, int[] outLen);

    String getMonitorAddress();

    void killSafeClient();

    String readPoliceManID() throws Exception;
}
