/*
 * A concrete GroupChatInterface whose notifyMsg body is empty, so decoded notifications produce no
 * action.
 */
package com.belrebex.protocol.groupchat;

public class GroupChatImpl extends GroupChatInterface
{
	@Override
	public void notifyMsg(final long groupId,final String groupName,final int noticeType,final byte[] tip,final boolean bIsAt,final long configVersion,final long configTimestamp,final boolean isRevoke)
	{

	}
}
