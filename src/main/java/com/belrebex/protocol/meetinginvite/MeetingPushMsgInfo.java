/*
 * Holds a meeting reminder push message and converts it to and from the MessagePacker wire format:
 * a field count byte followed by type-tagged fields in a fixed order. size() predicts the byte
 * length that packData() writes, so both repeat the same trailing-field trim and must be changed
 * together. The first 14 fields, through smsTemplateId, are always written. The last seven are
 * written only up to the last one holding a non-default value. unpackData() reads as many fields
 * as the count announces, leaves the rest untouched, and skips any fields past the 21 it knows.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
* 会议语音提醒消息
*/
public class MeetingPushMsgInfo implements Packable {

	/**
	* 预约会议bid
	*/
	protected long bid_;

	/**
	* 提醒事件类型参考MeeitngRemindType
	*/
	protected int bType_;

	/**
	* 渠道类型
	*/
	protected int msgType_;

	/**
	* 是否需要语音提醒 1:是,0:否
	*/
	protected boolean isVoice_;

	/**
	* 推送语音消息的用户ID 点对点消息
	*/
	protected String createUid_;

	/**
	* 语音消息里用户名字
	*/
	protected String createName_;

	/**
	* 组织类型
	*/
	protected int orgType_;

	/**
	* 扩张字段
	*/
	protected String extra_;

	/**
	* 推送消息title
	*/
	protected String title_;

	/**
	* 推送消息内容
	*/
	protected String message_;

	/**
	* 推送内容
	*/
	protected String content_;

	/**
	* 推送uid
	*/
	protected ArrayList<String> pushUids_;

	/**
	* 短信内容
	*/
	protected ArrayList<String> smsContents_;

	/**
	* 短信模板ID
	*/
	protected int smsTemplateId_;

	/**
	* push消息内容地可覆写
	*/
	protected String pushMessage_ = "";

	/**
	* push内容前缀,语音机的覆写前缀
	*/
	protected String preTitel_ = "";

	/**
	* 是否是语音机(可覆写) 1:是,0:否
	*/
	protected boolean isVoiceRemind_ = false;

	/**
	* 语音机消息内容
	*/
	protected String orgContent_ = "";

	/**
	* 推送手机号
	*/
	protected ArrayList<String> mobiles_;

	/**
	* 外部人员推送uid
	*/
	protected ArrayList<String> pushUidsEx_;

	/**
	* 组织ID
	*/
	protected long orgId_ = 0;

	/**
	 * Returns the 21 wire field names in the same order that packData() writes and unpackData()
	 * reads them, so a name's index is its position in the packed record. Keep this list in step
	 * when a field is appended to the packer methods.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> out = new ArrayList<String>(21);
		out.add("bid");
		out.add("bType");
		out.add("msgType");
		out.add("isVoice");
		out.add("createUid");
		out.add("createName");
		out.add("orgType");
		out.add("extra");
		out.add("title");
		out.add("message");
		out.add("content");
		out.add("pushUids");
		out.add("smsContents");
		out.add("smsTemplateId");
		// Names from here on belong to the trailing fields that may be left out of a packed
		// record.
		out.add("pushMessage");
		out.add("preTitel");
		out.add("isVoiceRemind");
		out.add("orgContent");
		out.add("mobiles");
		out.add("pushUidsEx");
		out.add("orgId");
		return out;
	}

	/**
	* 预约会议bid
	*/
	public long getBid() {
		return bid_;
	}

	/**
	* 预约会议bid
	*/
	public void setBid(long _bid) {
		bid_ = _bid;
	}

	/**
	* 提醒事件类型参考MeeitngRemindType
	*/
	public int getBType() {
		return bType_;
	}

	/**
	* 提醒事件类型参考MeeitngRemindType
	*/
	public void setBType(int _bType) {
		bType_ = _bType;
	}

	/**
	* 渠道类型
	*/
	public int getMsgType() {
		return msgType_;
	}

	/**
	* 渠道类型
	*/
	public void setMsgType(int _msgType) {
		msgType_ = _msgType;
	}

	/**
	* 是否需要语音提醒 1:是,0:否
	*/
	public boolean getIsVoice() {
		return isVoice_;
	}

	/**
	* 是否需要语音提醒 1:是,0:否
	*/
	public void setIsVoice(boolean _isVoice) {
		isVoice_ = _isVoice;
	}

	/**
	* 推送语音消息的用户ID 点对点消息
	*/
	public String getCreateUid() {
		return createUid_;
	}

	/**
	* 推送语音消息的用户ID 点对点消息
	*/
	public void setCreateUid(String _createUid) {
		createUid_ = _createUid;
	}

	/**
	* 语音消息里用户名字
	*/
	public String getCreateName() {
		return createName_;
	}

	/**
	* 语音消息里用户名字
	*/
	public void setCreateName(String _createName) {
		createName_ = _createName;
	}

	/**
	* 组织类型
	*/
	public int getOrgType() {
		return orgType_;
	}

	/**
	* 组织类型
	*/
	public void setOrgType(int _orgType) {
		orgType_ = _orgType;
	}

	/**
	* 扩张字段
	*/
	public String getExtra() {
		return extra_;
	}

	/**
	* 扩张字段
	*/
	public void setExtra(String _extra) {
		extra_ = _extra;
	}

	/**
	* 推送消息title
	*/
	public String getTitle() {
		return title_;
	}

	/**
	* 推送消息title
	*/
	public void setTitle(String _title) {
		title_ = _title;
	}

	/**
	* 推送消息内容
	*/
	public String getMessage() {
		return message_;
	}

	/**
	* 推送消息内容
	*/
	public void setMessage(String _message) {
		message_ = _message;
	}

	/**
	* 推送内容
	*/
	public String getContent() {
		return content_;
	}

	/**
	* 推送内容
	*/
	public void setContent(String _content) {
		content_ = _content;
	}

	/**
	* 推送uid
	*/
	public ArrayList<String> getPushUids() {
		// Returns the stored list itself, which is null if it was never set or if a received
		// record held zero elements.
		return pushUids_;
	}

	/**
	* 推送uid
	*/
	public void setPushUids(ArrayList<String> _pushUids) {
		// Stores the caller's list reference, so later changes to that list appear in the next
		// size() and packData().
		pushUids_ = _pushUids;
	}

	/**
	* 短信内容
	*/
	public ArrayList<String> getSmsContents() {
		return smsContents_;
	}

	/**
	* 短信内容
	*/
	public void setSmsContents(ArrayList<String> _smsContents) {
		smsContents_ = _smsContents;
	}

	/**
	* 短信模板ID
	*/
	public int getSmsTemplateId() {
		return smsTemplateId_;
	}

	/**
	* 短信模板ID
	*/
	public void setSmsTemplateId(int _smsTemplateId) {
		smsTemplateId_ = _smsTemplateId;
	}

	/**
	* push消息内容地可覆写
	*/
	public String getPushMessage() {
		return pushMessage_;
	}

	/**
	* push消息内容地可覆写
	*/
	public void setPushMessage(String _pushMessage) {
		// Passing null keeps pushMessage in the packed record, because the trim compares with ""
		// and "".equals(null) is false.
		pushMessage_ = _pushMessage;
	}

	/**
	* push内容前缀,语音机的覆写前缀
	*/
	public String getPreTitel() {
		return preTitel_;
	}

	/**
	* push内容前缀,语音机的覆写前缀
	*/
	public void setPreTitel(String _preTitel) {
		preTitel_ = _preTitel;
	}

	/**
	* 是否是语音机(可覆写) 1:是,0:否
	*/
	public boolean getIsVoiceRemind() {
		return isVoiceRemind_;
	}

	/**
	* 是否是语音机(可覆写) 1:是,0:否
	*/
	public void setIsVoiceRemind(boolean _isVoiceRemind) {
		// Setting true keeps the packed count at 17 or more even when orgId is 0, both lists are
		// null and orgContent is empty.
		isVoiceRemind_ = _isVoiceRemind;
	}

	/**
	* 语音机消息内容
	*/
	public String getOrgContent() {
		return orgContent_;
	}

	/**
	* 语音机消息内容
	*/
	public void setOrgContent(String _orgContent) {
		orgContent_ = _orgContent;
	}

	/**
	* 推送手机号
	*/
	public ArrayList<String> getMobiles() {
		// Stays null after unpackData() on a new object when the received count is below 19 or the
		// list count was 0.
		return mobiles_;
	}

	/**
	* 推送手机号
	*/
	public void setMobiles(ArrayList<String> _mobiles) {
		// A non-null list, even an empty one, keeps the packed count at 19 or more, because the
		// trim tests only for null.
		mobiles_ = _mobiles;
	}

	/**
	* 外部人员推送uid
	*/
	public ArrayList<String> getPushUidsEx() {
		return pushUidsEx_;
	}

	/**
	* 外部人员推送uid
	*/
	public void setPushUidsEx(ArrayList<String> _pushUidsEx) {
		// A non-null list, even an empty one, makes the count 20 when orgId is 0, so every field
		// except orgId is written.
		pushUidsEx_ = _pushUidsEx;
	}

	/**
	* 组织ID
	*/
	public long getOrgId() {
		return orgId_;
	}

	/**
	* 组织ID
	*/
	public void setOrgId(long _orgId) {
		// Any nonzero value raises the packed field count to 21, so every trailing field is
		// written even while it holds its default.
		orgId_ = _orgId;
	}


	/**
	 * Computes the bytes packData() will write by adding, for each field, its one-byte type tag
	 * and its value size from MessagePacker's size helpers, in the same order and with the same
	 * trim.
	 */
	@Override
	public int size() {
		// size_ is the field count. It is 20 for fields up to pushUidsEx and 21 when orgId is
		// added, and it drops by one at each nested default below. For example, orgId 0, both
		// lists null, orgContent empty and isVoiceRemind true give 20-3 = 17.
		byte size_ = 20;
		if (0 != orgId_) {
			size_++;
		} else {
			// trailing optional fields are dropped only while they hold default values
			if (null == pushUidsEx_) {
				size_--;
				if (null == mobiles_) {
					size_--;
					if ("".equals(orgContent_)) {
						size_--;
						if (!isVoiceRemind_) {
							size_--;
							if ("".equals(preTitel_)) {
								size_--;
								if ("".equals(pushMessage_)) {
									size_--;
								}
							}
						}
					}
				}
			}
		}

		int size_int = 0;
		size_int = 2;	// field count + bid
		size_int += MessagePacker.sizeLong(bid_);

		// Each scalar field costs one tag byte plus MessagePacker's size for its value.
		size_int += 1;	// bType
		size_int += MessagePacker.sizeInt(bType_);

		size_int += 1;	// msgType
		size_int += MessagePacker.sizeInt(msgType_);

		size_int += 1;	// isVoice
		size_int += 1;

		size_int += 1;	// createUid
		size_int += MessagePacker.sizeString(createUid_);

		size_int += 1;	// createName
		size_int += MessagePacker.sizeString(createName_);

		size_int += 1;	// orgType
		size_int += MessagePacker.sizeInt(orgType_);

		size_int += 1;	// extra
		size_int += MessagePacker.sizeString(extra_);

		size_int += 1;	// title
		size_int += MessagePacker.sizeString(title_);

		size_int += 1;	// message
		size_int += MessagePacker.sizeString(message_);

		size_int += 1;	// content
		size_int += MessagePacker.sizeString(content_);

		// A list costs two tag bytes (the list tag and the element tag). It then costs either one
		// byte for the 0 written when the list is null, or sizeInt of its element count plus every
		// element's string size.
		size_int += 2;	// pushUids
		if (null == pushUids_) {
			size_int += 1;	// pushUids lengtn
		} else {
			size_int += MessagePacker.sizeInt(pushUids_.size());
			for(int i = 0 ;i < pushUids_.size(); i++){
                size_int += MessagePacker.sizeString(pushUids_.get(i));
            }
		}

		size_int += 2;	// smsContents
		if (null == smsContents_) {
			size_int += 1;	// smsContents lengtn
		} else {
			size_int += MessagePacker.sizeInt(smsContents_.size());
			for(int i = 0 ;i < smsContents_.size(); i++){
                size_int += MessagePacker.sizeString(smsContents_.get(i));
            }
		}

		size_int += 1;	// smsTemplateId
		size_int += MessagePacker.sizeInt(smsTemplateId_);


		// Each nested check adds the next trailing field unless size_ equals the count that ends
		// just before it. For example, size_ 16 adds pushMessage and preTitel and then stops. This
		// nesting must mirror packData() exactly, or the reported length will not match the bytes
		// written.
		if (14 != size_) { // 1 pushMessage
			size_int += 1;	// pushMessage
			size_int += MessagePacker.sizeString(pushMessage_);

		if (15 != size_) { // 2 preTitel
			size_int += 1;	// preTitel
			size_int += MessagePacker.sizeString(preTitel_);

		if (16 != size_) { // 3 isVoiceRemind
			size_int += 1;	// isVoiceRemind
			size_int += 1;

		if (17 != size_) { // 4 orgContent
			size_int += 1;	// orgContent
			size_int += MessagePacker.sizeString(orgContent_);

		// The null branch is reachable: a count of 20 (pushUidsEx set) or 21 (orgId set) includes
		// mobiles even when it is null.
		if (18 != size_) { // 5 mobiles
			size_int += 2;	// mobiles
			if (null == mobiles_) {
				size_int += 1;	// mobiles lengtn
			} else {
				size_int += MessagePacker.sizeInt(mobiles_.size());
				for(int i = 0 ;i < mobiles_.size(); i++){
	                size_int += MessagePacker.sizeString(mobiles_.get(i));
	            }
			}

		if (19 != size_) { // 6 pushUidsEx
			size_int += 2;	// pushUidsEx
			// pushUidsEx can still be null here when a nonzero orgId makes the count 21.
			if (null == pushUidsEx_) {
				size_int += 1;	// pushUidsEx lengtn
			} else {
				size_int += MessagePacker.sizeInt(pushUidsEx_.size());
				for(int i = 0 ;i < pushUidsEx_.size(); i++){
	                size_int += MessagePacker.sizeString(pushUidsEx_.get(i));
	            }
			}

		// orgId is counted only when size_ is 21, which happens only for a nonzero orgId.
		if (20 != size_) { // 7 orgId
			size_int += 1;	// orgId
			size_int += MessagePacker.sizeLong(orgId_);

		}
		}
		}
		}
		}
	}
		}
	
		return size_int;
	}

	/**
	 * Writes the count byte and then each field as a type tag byte followed by its value. This
	 * code uses tag 1 for booleans, 2 for int and long, 3 for strings, and 4 for lists followed by
	 * the element tag.
	 */
	@Override
	public void packData(MessagePacker packer) {

		// Recomputes the same field count as size(); the receiver uses it to know how many
		// trailing fields follow.
		byte size_ = 20;
		if (0 != orgId_) {
			size_++;
		} else {
			// trailing optional fields are dropped only while they hold default values
			if (null == pushUidsEx_) {
				size_--;
				if (null == mobiles_) {
					size_--;
					if ("".equals(orgContent_)) {
						size_--;
						if (!isVoiceRemind_) {
							size_--;
							if ("".equals(preTitel_)) {
								size_--;
								if ("".equals(pushMessage_)) {
									size_--;
								}
							}
						}
					}
				}
			}
		}

		// The count goes first, so unpackData() can reject records under 14 fields before reading
		// any field.
		packer.packByte(size_);

		packer.packByte((byte)2);	// bid
		packer.packLong(bid_);

		packer.packByte((byte)2);	// bType
		packer.packInt(bType_);

		packer.packByte((byte)2);	// msgType
		packer.packInt(msgType_);

		packer.packByte((byte)1);	// isVoice
		packer.packBoolean(isVoice_);

		packer.packByte((byte)3);	// createUid
		packer.packString(createUid_);

		packer.packByte((byte)3);	// createName
		packer.packString(createName_);

		packer.packByte((byte)2);	// orgType
		packer.packInt(orgType_);

		packer.packByte((byte)3);	// extra
		packer.packString(extra_);

		packer.packByte((byte)3);	// title
		packer.packString(title_);

		packer.packByte((byte)3);	// message
		packer.packString(message_);

		packer.packByte((byte)3);	// content
		packer.packString(content_);

		// A list is written as tag 4, element tag 3, and then a count and the strings. A null list
		// writes the single byte 0 where the count would go.
		packer.packByte((byte)4);	// pushUids
		packer.packByte((byte)3);
		if (null == pushUids_) {
			packer.packByte((byte)0);
		} else {
			packer.packInt(pushUids_.size());
			for(int i = 0 ;i < pushUids_.size(); i++){
                packer.packString(pushUids_.get(i));
            }
		}

		packer.packByte((byte)4);	// smsContents
		packer.packByte((byte)3);
		if (null == smsContents_) {
			packer.packByte((byte)0);
		} else {
			packer.packInt(smsContents_.size());
			for(int i = 0 ;i < smsContents_.size(); i++){
                packer.packString(smsContents_.get(i));
            }
		}

		packer.packByte((byte)2);	// smsTemplateId
		packer.packInt(smsTemplateId_);


		// From here each trailing field is written only while size_ is above the count that stops
		// before it, so exactly size_ fields appear in total. A size_ of 14 writes none of these
		// and 21 writes all seven.
		if (14 != size_) { // 1 pushMessage
			packer.packByte((byte)3);	// pushMessage
			packer.packString(pushMessage_);
		
		if (15 != size_) { // 2 preTitel
			packer.packByte((byte)3);	// preTitel
			packer.packString(preTitel_);
		
		if (16 != size_) { // 3 isVoiceRemind
			packer.packByte((byte)1);	// isVoiceRemind
			packer.packBoolean(isVoiceRemind_);
		
		if (17 != size_) { // 4 orgContent
			packer.packByte((byte)3);	// orgContent
			packer.packString(orgContent_);
		
		if (18 != size_) { // 5 mobiles
			packer.packByte((byte)4);	// mobiles
			packer.packByte((byte)3);
			// A null mobiles list is still written here, as the byte 0, when the count is 20 or
			// 21.
			if (null == mobiles_) {
				packer.packByte((byte)0);
			} else {
				packer.packInt(mobiles_.size());
				for(int i = 0 ;i < mobiles_.size(); i++){
	                packer.packString(mobiles_.get(i));
	            }
			}
		
		if (19 != size_) { // 6 pushUidsEx
			packer.packByte((byte)4);	// pushUidsEx
			packer.packByte((byte)3);
			if (null == pushUidsEx_) {
				packer.packByte((byte)0);
			} else {
				packer.packInt(pushUidsEx_.size());
				for(int i = 0 ;i < pushUidsEx_.size(); i++){
	                packer.packString(pushUidsEx_.get(i));
	            }
			}
		
		if (20 != size_) { // 7 orgId
			packer.packByte((byte)2);	// orgId
			packer.packLong(orgId_);
		
		}
		}
		}
		}
		}
	}
		}
	
	}

	/**
	 * Reads fields in packing order and checks each type tag with MessagePacker.matchType before
	 * reading its value, throwing PackException code 5 on a mismatch. Fields that the received
	 * count does not cover keep their current values.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {

		byte packerLen_ = 0;

		packerLen_ = packer.unpackByte();
		// Fewer than 14 fields would leave out the required fields, so code 3 is thrown before any
		// field is assigned.
		if (packerLen_ < 14) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) { // bid
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        // Each field is assigned as soon as it is read, so a later PackException leaves this
        // object partly overwritten.
        bid_ = packer.unpackLong();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) { // bType
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        bType_ = packer.unpackInt();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) { // msgType
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        msgType_ = packer.unpackInt();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) { // isVoice
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        isVoice_ = packer.unpackBoolean();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // createUid
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        createUid_ = packer.unpackString();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // createName
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        createName_ = packer.unpackString();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) { // orgType
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        orgType_ = packer.unpackInt();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // extra
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        extra_ = packer.unpackString();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // title
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        title_ = packer.unpackString();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // message
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        message_ = packer.unpackString();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // content
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        content_ = packer.unpackString();

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) { // pushUids
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
		// The element count must lie between 0 and 10*1024*1024, or code 3 is thrown. The list is
		// allocated only for a positive count, so 0 leaves pushUids_ as it was (null on a new
		// object) rather than an empty list.
		int pushUidsLen_ = packer.unpackInt();
		if (pushUidsLen_ > 10*1024*1024 || pushUidsLen_ < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR" );
		}
		if (pushUidsLen_ > 0) {
			pushUids_ = new ArrayList<String>(pushUidsLen_);
		}
		for (int i = 0; i < pushUidsLen_; i++) {
			String pushUids_item;

        pushUids_item = packer.unpackString();

			pushUids_.add(pushUids_item);
		}

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) { // smsContents
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
		// The same bounds and zero-count rule apply as for pushUids.
		int smsContentsLen_ = packer.unpackInt();
		if (smsContentsLen_ > 10*1024*1024 || smsContentsLen_ < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR" );
		}
		if (smsContentsLen_ > 0) {
			smsContents_ = new ArrayList<String>(smsContentsLen_);
		}
		for (int i = 0; i < smsContentsLen_; i++) {
			String smsContents_item;

        smsContents_item = packer.unpackString();

			smsContents_.add(smsContents_item);
		}

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) { // smsTemplateId
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
        smsTemplateId_ = packer.unpackInt();

		// Each deeper level is read only when the count covers it. For example, a count of 17
		// reads pushMessage, preTitel and isVoiceRemind and leaves orgContent, mobiles, pushUidsEx
		// and orgId untouched.
		if (packerLen_ >= 15) {

			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // pushMessage
				throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
			}
        pushMessage_ = packer.unpackString();

			if (packerLen_ >= 16) {

				if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // preTitel
					throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
				}
        preTitel_ = packer.unpackString();

				if (packerLen_ >= 17) {

					if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) { // isVoiceRemind
						throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
					}
        isVoiceRemind_ = packer.unpackBoolean();

					if (packerLen_ >= 18) {

						if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) { // orgContent
							throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
						}
        orgContent_ = packer.unpackString();

						if (packerLen_ >= 19) {

							if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) { // mobiles
								throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
							}
							// The same bounds apply as above; a count of 0 leaves mobiles_
							// unchanged.
							int mobilesLen_ = packer.unpackInt();
							if (mobilesLen_ > 10*1024*1024 || mobilesLen_ < 0) {
								throw new PackException(3, "PACK_LENGTH_ERROR" );
							}
							if (mobilesLen_ > 0) {
								mobiles_ = new ArrayList<String>(mobilesLen_);
							}
							for (int i = 0; i < mobilesLen_; i++) {
								String mobiles_item;

        mobiles_item = packer.unpackString();

								mobiles_.add(mobiles_item);
							}

							if (packerLen_ >= 20) {

								if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) { // pushUidsEx
									throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
								}
								int pushUidsExLen_ = packer.unpackInt();
								if (pushUidsExLen_ > 10*1024*1024 || pushUidsExLen_ < 0) {
									throw new PackException(3, "PACK_LENGTH_ERROR" );
								}
								if (pushUidsExLen_ > 0) {
									pushUidsEx_ = new ArrayList<String>(pushUidsExLen_);
								}
								for (int i = 0; i < pushUidsExLen_; i++) {
									String pushUidsEx_item;

        pushUidsEx_item = packer.unpackString();

									pushUidsEx_.add(pushUidsEx_item);
								}

								if (packerLen_ >= 21) {

									if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) { // orgId
										throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
									}
        orgId_ = packer.unpackLong();

								}
							}
						}
					}
				}
			}
		}

		// A count above 21 means the sender packed more fields than this class knows. Each extra
		// field is passed over with skipField so the stream stays aligned for what is read next; a
		// count of 23 skips two fields.
		for( ; 21 < packerLen_; --packerLen_){ // Skip new fields
			packer.skipField();
		}
	}

}
