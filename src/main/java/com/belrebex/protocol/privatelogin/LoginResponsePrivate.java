/*
 * Carries the three string fields of a login reply and packs or unpacks them in MessagePacker's
 * tagged layout. Each string is preceded by the same tag that the request class writes before its
 * strings. unpackData requires all three fields and skips any extras.
 */
package com.belrebex.protocol.privatelogin;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class LoginResponsePrivate implements Packable {

	protected String errMsg_;
	protected String mobile_;
	protected String loginId_;
	
	public static ArrayList<String> names() {
		//返回字段名列表
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("errMsg");
		ret.add("mobile");
		ret.add("loginId");
		return ret;
	}
		
	public String getErrMsg() {
		return errMsg_;
	}
	
	public void setErrMsg(String errMsg) {
		this.errMsg_ = errMsg;
	}
	
	public String getMobile() {
		return mobile_;
	}
	
	public void setMobile(String mobile) {
		this.mobile_ = mobile;
	}
	
	public String getLoginId() {
		return loginId_;
	}
	
	public void setLoginId(String loginId) {
		this.loginId_ = loginId;
	}
	
	@Override
	public int size() {
		//包大小
		int ret = 4+MessagePacker.stringSize(errMsg_)+MessagePacker.stringSize(mobile_)+MessagePacker.stringSize(loginId_);
		return ret;
	}
	
	@Override
	public void packData(MessagePacker mp) {
		// The count is fixed at 3 because, unlike the request, no field here is optional.
		byte headernum = 3;
		//写header: item num
		mp.writeTag(headernum);
		//写header: pack level 1
		mp.writeTag((byte)3);						
		//写数据:errMsg
		mp.writeString(errMsg_);
		//写header: pack level 1
		mp.writeTag((byte)3);						
		//写数据:mobile
		mp.writeString(mobile_);
		//写header: pack level 1
		mp.writeTag((byte)3);						
		//写数据:loginId
		mp.writeString(loginId_);
		
	}
	
	@Override
	public void unpackData(MessagePacker mp) throws PackException
	{
		byte new_item_count = 0;
		byte old_item_count = 0;
		
//解析总的non-base 域的格式
		new_item_count = mp.readLength();
		// All three fields are required. Too few items throw before anything is read, but a type
		// mismatch throws after the earlier fields have already been assigned.
		old_item_count = 3;
		//check参数个数
		if(new_item_count<old_item_count)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		//errMsg
		if(!MessagePacker.checkType(mp.peekHeader().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		errMsg_ = mp.readString();
		//mobile
		if(!MessagePacker.checkType(mp.peekHeader().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		mobile_ = mp.readString();
		//loginId
		if(!MessagePacker.checkType(mp.peekHeader().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		loginId_ = mp.readString();
		
		//skip掉不认识的字段
		for(int i=3; i<new_item_count; i++)
		    mp.skipField();
	}
	
}
