/*
 * Holds a login name, password and login type, and converts them to and from MessagePacker's
 * tagged layout. size() must match exactly the bytes that packData writes, because
 * PrivateLoginClient.__packLogin uses it to size a buffer with no slack. Both methods leave the
 * login type out of the message when it is 0. unpackData accepts two or more items, so a message
 * with only two items also reads.
 */
package com.belrebex.protocol.privatelogin;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class LoginRequestPrivate implements Packable {

	protected String loginName_;
	protected String password_;
	/**
	 * Zero is both the default and the value that leaves this field out of the message.
	 */
	protected int loginType_ = 0;
	
	public static ArrayList<String> names() {
		//返回字段名列表
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("loginName");
		ret.add("password");
		ret.add("loginType");
		return ret;
	}
		
	public String getLoginName() {
		return loginName_;
	}
	
	public void setLoginName(String loginName) {
		this.loginName_ = loginName;
	}
	
	public String getPassword() {
		return password_;
	}
	
	public void setPassword(String password) {
		this.password_ = password;
	}
	
	public int getLoginType() {
		return loginType_;
	}
	
	public void setLoginType(int loginType) {
		this.loginType_ = loginType;
	}
	
	@Override
	public int size() {
		//pack级数
		byte headernum = 3;
		if(loginType_==0) {
			headernum = 2;
		}
		//包大小
		int ret = 3+MessagePacker.stringSize(loginName_)+MessagePacker.stringSize(password_);
		if(headernum!=2) {
			ret++;
			ret += MessagePacker.intSize(loginType_);
		}
		return ret;
	}
	
	@Override
	public void packData(MessagePacker mp) {
		byte headernum = 3;
		if(loginType_==0) {
			headernum = 2;
		}
		//写header: item num
		mp.writeTag(headernum);
		//写header: pack level 1
		mp.writeTag((byte)3);						
		//写数据:loginName
		mp.writeString(loginName_);
		//写header: pack level 1
		mp.writeTag((byte)3);						
		//写数据:password
		mp.writeString(password_);
		
		if(headernum!=2) {
			//写header: pack level 1
			mp.writeTag((byte)2);						
			//写数据:loginType
			mp.writeInt(loginType_);
		}
		
	}
	
	@Override
	public void unpackData(MessagePacker mp) throws PackException
	{
		byte new_item_count = 0;
		byte old_item_count = 0;
		
//解析总的non-base 域的格式
		new_item_count = mp.readLength();
		// Only loginName and password are required. A count of 2 leaves loginType_ at its current
		// value, which is 0 on a fresh object.
		old_item_count = 2;
		//check参数个数
		if(new_item_count<old_item_count)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		//loginName
		if(!MessagePacker.checkType(mp.peekHeader().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		loginName_ = mp.readString();
		//password
		if(!MessagePacker.checkType(mp.peekHeader().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		password_ = mp.readString();
		//loginType
		if(new_item_count>=3) {
			if(!MessagePacker.checkType(mp.peekHeader().type, (byte)2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			loginType_ = mp.readInt();
		}
		
		//skip掉不认识的字段
		for(int i=3; i<new_item_count; i++)
		    mp.skipField();
	}
	
}
