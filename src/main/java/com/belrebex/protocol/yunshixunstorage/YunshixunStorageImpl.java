/*
 * Concrete handler whose notifyConferenceInfo override ignores the decoded notification.
 */
package com.belrebex.protocol.yunshixunstorage;

public class YunshixunStorageImpl extends YunshixunStorageInterface
{
	@Override
	public void notifyConferenceInfo( ConferenceNotifyInfo cinfo )
	{
	}
}
