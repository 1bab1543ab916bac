/*
 * __process creates empty GroupUnreadCount and DisplayMessage lists and passes both with the
 * ResponseNode to GroupChatClient.__unpackGetGroupUnreadMsgCount. It then hands the returned int
 * and the same two lists to process. No holder is used, so every result besides resCode travels in
 * the lists.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupUnreadCount;
import com.belrebex.protocol.msgstruct.DisplayMessage;

import java.util.ArrayList;

public abstract class GetGroupUnreadMsgCountCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupUnreadCount>  unreadCountList = new ArrayList<GroupUnreadCount> ();
		ArrayList<DisplayMessage>  displayList = new ArrayList<DisplayMessage> ();
		process(GroupChatClient.__unpackGetGroupUnreadMsgCount(__response,unreadCountList,displayList),unreadCountList,displayList);
	}

	protected abstract void process(int resCode, ArrayList<GroupUnreadCount>  unreadCountList, ArrayList<DisplayMessage>  displayList);
}
