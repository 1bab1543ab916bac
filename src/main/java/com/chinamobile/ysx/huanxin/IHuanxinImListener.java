/*
 * Callback contract for IM events: one overload takes a meeting invitation, the other a list of
 * SIP device records.
 */
package com.chinamobile.ysx.huanxin;

import com.chinamobile.ysx.auther.SipDeviceInfo;
import com.chinamobile.ysx.im.InviteMeeting;

import java.util.List;

public interface IHuanxinImListener {
	void onHuanxinIm(InviteMeeting meeting);
	void onHuanxinIm(List<SipDeviceInfo> abs);
}
