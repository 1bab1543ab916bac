/*
 * Holds a schedule creator's uid and name plus three flags, and converts them to and from the
 * MessagePacker wire form. uid and name are always written. The three booleans are trailing
 * optional fields, dropped from the end while they hold their constructor defaults. size() repeats
 * packData's trimming so that it predicts the written length.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 *
 * 发起人信息
 */
public class CreateUser  implements Packable {
	
	public static ArrayList<String> names(){
		ArrayList<String> fields = new ArrayList<String>(5);
		fields.add("uid");
		fields.add("name");
		fields.add("isRemind");
		fields.add("isDelete");
		fields.add("isBindingMail");
		return fields;
	}
	
	/**
	 * 
	 * 用户的唯一id
	 */
	protected String uid_;
	
	public String getUid(){
		return uid_;
	}
	
	public void setUid(String data){
		uid_ = data;
	}
	
	/**
	 * 
	 * 用户的名字
	 */
	protected String name_;
	
	public String getName(){
		return name_;
	}
	
	public void setName(String data){
		name_ = data;
	}
	
	/**
	 * 
	 * 是否提醒
	 */
	protected boolean isRemind_;
	
	public boolean getIsRemind(){
		return isRemind_;
	}
	
	public void setIsRemind(boolean data){
		isRemind_ = data;
	}
	
	/**
	 * 
	 * 是否已经删除
	 */
	protected boolean isDelete_;
	
	public boolean getIsDelete(){
		return isDelete_;
	}
	
	public void setIsDelete(boolean data){
		isDelete_ = data;
	}
	
	/**
	 * 
	 * 是否绑定邮箱
	 */
	protected boolean isBindingMail_;
	
	public boolean getIsBindingMail(){
		return isBindingMail_;
	}
	
	public void setIsBindingMail(boolean data){
		isBindingMail_ = data;
	}
	
	/**
	 * isRemind_ defaults to true, and true is the value the trimming treats as omittable, so a
	 * false isRemind_ is always written.
	 */
	public CreateUser(){
		isRemind_ = true;
		isDelete_ = false;
		isBindingMail_ = false;
	}
	
	@Override
	public int size(){
		// Walks back from the end: a false isBindingMail_ drops one, then a false isDelete_, then
		// a true isRemind_. Example: with isDelete_ true and the other two at their defaults, the
		// count is 4, so uid, name, isRemind_ and isDelete_ are counted.
		byte fields=0;
		fields = (byte)5;
		if((isBindingMail_==false)) {
			--fields;
			if((isDelete_==false)) {
				--fields;
				if((isRemind_==true)) {
					--fields;
				}	
			}
		}
	
		// 3 is the count tag plus the two string tags. Each boolean present adds 2, one for its
		// tag and one for its value.
		int size=3+MessagePacker.sizeOfString(uid_)+MessagePacker.sizeOfString(name_);
		if(fields!=2){
			size+=2;
			if(fields!=3){
				size+=2;
				if(fields!=4){
					size+=2;
				}	
			}	
		}
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer){
		byte fields=0;
		fields = (byte)5;
		if((isBindingMail_==false)) {
			--fields;
			if((isDelete_==false)) {
				--fields;
				if((isRemind_==true)) {
					--fields;
				}	
			}
		}
	
		packer.writeTag(fields);
		packer.writeTag((byte)3);
		packer.writeString(uid_);
		packer.writeTag((byte)3);
		packer.writeString(name_);
		if(fields!=2){
			packer.writeTag((byte)1);
			packer.writeBoolean(isRemind_);
			if(fields!=3){
				packer.writeTag((byte)1);
				packer.writeBoolean(isDelete_);
				if(fields!=4){
					packer.writeTag((byte)1);
					packer.writeBoolean(isBindingMail_);
				}	
			}	
		}
	}
	
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException{
		// A count below 2 lacks uid or name and is rejected, and fields past the 5 known ones are
		// skipped at the end. Booleans the count does not cover are not assigned, so a fresh
		// object keeps isRemind_ true, the value the sender's trimming left out.
		byte fields=unpacker.readCount();
		int remaindCount = Math.max(0, fields-5);
		if(fields<2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_=(String)unpacker.readString();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_=(String)unpacker.readString();
		if(fields>=3){
			if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isRemind_=(boolean)unpacker.readBoolean();
			if(fields>=4){
				if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				isDelete_=(boolean)unpacker.readBoolean();
				if(fields>=5){
					if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					isBindingMail_=(boolean)unpacker.readBoolean();
				}	
			}	
		}
		while(remaindCount>0){
			unpacker.skipField();
			remaindCount--;
		}
		
	}
	
}
