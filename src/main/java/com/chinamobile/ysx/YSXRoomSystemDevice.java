/*
 * Holds a room system device's name, IP, E.164 number, device type and encryption mode. It derives
 * a printable address and a display name from whichever of these are filled in, treating a string
 * as absent when StringUtil.isEmptyOrNull reports it.
 */
package com.chinamobile.ysx;

import us.zoom.androidlib.util.StringUtil;

public class YSXRoomSystemDevice {
  /**
   * room device type: h323.
   */
  public static final int ROOMDEVICE_H323 = 1;
  /**
   * room device type: SIP.
   */
  public static final int ROOMDEVICE_SIP = 2;
  /**
   * room device type: H323 and SIP.
   */
  public static final int ROOMDEVICE_BOTH = 3;
  /**
   * encryption type: no.
   */
  public static final int ROOMENCRYPT_NO = 0;
  /**
   * encryption type: yes.
   */
  public static final int ROOMENCRYPT_YES = 1;
  /**
   * encryption type: auto.
   */
  public static final int ROOMENCRYPT_AUTO = 2;
  /**
   * the name of the room system.
   */
  private String mName;
  /**
   * device IP address
   */
  private String mIp;
  private String mE164num;
  /**
   * The no-argument constructor keeps H323 and automatic encryption as the defaults. The
   * five-argument constructor overwrites both.
   */
  private int mDeviceType = ROOMDEVICE_H323;
  private int mEncrypt = ROOMENCRYPT_AUTO;

  public YSXRoomSystemDevice() {
  }

  public YSXRoomSystemDevice(String name, String ip, String e164num, int deviceType, int encrypt) {
    mName = name;
    mIp = ip;
    mE164num = e164num;
    mDeviceType = deviceType;
    mEncrypt = encrypt;
  }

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

  public String getAddress() {
    // Prefers the IP, then the E.164 number, then an empty string, so the result is never null.
    // For example, an empty IP with e164num "1001" gives "1001".
    if (!StringUtil.isEmptyOrNull(mIp)) {
      return mIp;
    } else if (!StringUtil.isEmptyOrNull(mE164num)) {
      return mE164num;
    }

    return "";
  }

  public String getDisplayName() {
    // A missing name falls back to the address, so a device with only an IP shows that IP as its
    // name.
    if (!StringUtil.isEmptyOrNull(mName)) {
      return mName;
    }

    return getAddress();
  }
}
