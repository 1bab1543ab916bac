/*
 * Holds a message string and a success flag and converts them to and from the packer's byte
 * format. Both fields are required, and unpackData skips any fields beyond the two.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class Result implements Packable{
	protected String message_; 
	protected boolean success_; 
	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(2);
		fields.add("message");
		fields.add("success");
		return fields;
	}

	public String getMessage(){
		return this.message_;
	}

	public void setMessage(String value){
		this.message_ = value;
	}

	public boolean getSuccess(){
		return this.success_;
	}

	public void setSuccess(boolean value){
		this.success_ = value;
	}
	@Override
	public int size(){
		// Counts 1 for the field-count header and 1 for the message header, then the string
		// itself. The trailing 1 + 1 is the flag's header plus the boolean, which size counts as a
		// single byte.
		int allSize = 1 + 1;
		allSize += MessagePacker.sizeOfString(message_);
		allSize += 1 + 1;
		return allSize;
	}

	@Override
	public void packData(MessagePacker packer){
		byte setFieldCount = 2;
		packer.writeHeader(setFieldCount);
		packer.writeHeader((byte) 3);
		packer.writeString(message_);
		packer.writeHeader((byte) 1);
		packer.writeBoolean(success_);
		return;
	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException{
		byte pacLen = unpacker.readStructLength();
		// Fewer than two fields fails with PackException code 3. A type mismatch on either header
		// fails with code 5.
		if(pacLen < 2) throw new PackException(3,"PACK_LENGTH_ERROR");
		byte type;
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		message_ = unpacker.readString();
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 1)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		success_ = unpacker.readBoolean();
		// Any fields past the two read here are skipped; for example, pacLen 4 gives two skipField
		// calls.
		int __index =2;
		while(__index<pacLen){
			unpacker.skipField();
			__index++;
		}
	}
}
