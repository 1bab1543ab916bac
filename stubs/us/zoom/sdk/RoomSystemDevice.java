package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) RoomSystemDevice: a room system (H.323/SIP)
 * to call, as the app describes it.
 */
public class RoomSystemDevice {
    private String mName;
    private String mIp;
    private String mE164num;
    private int mDeviceType;
    private int mEncrypt;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public String getE164num() {
        return mE164num;
    }

    public void setE164num(String e164num) {
        mE164num = e164num;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public int getEncrypt() {
        return mEncrypt;
    }

    public void setEncrypt(int encrypt) {
        mEncrypt = encrypt;
    }
}
