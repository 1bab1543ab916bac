/*
 * Holds a meeting-room approval status, an approval id and an organisation id, and packs and
 * unpacks them through MessagePacker. All three fields are optional. Trailing fields at their
 * constructor defaults are dropped, so a record may carry a count of 0 and nothing else.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 *
 * 扩展字段结构体
 */
public class ExtendedDataDetail  implements Packable {
	
	public static ArrayList<String> names(){
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add("meetRoomApproveStatus");
		fields.add("approveId");
		fields.add("orgId");
		return fields;
	}
	
	/**
	 * 
	 * 会议室审批状态，默认为-1
	 */
	protected int meetRoomApproveStatus_;
	
	public int getMeetRoomApproveStatus(){
		return meetRoomApproveStatus_;
	}
	
	public void setMeetRoomApproveStatus(int data){
		meetRoomApproveStatus_ = data;
	}
	
	/**
	 * 
	 * 审批ID
	 */
	protected String approveId_;
	
	public String getApproveId(){
		return approveId_;
	}
	
	public void setApproveId(String data){
		approveId_ = data;
	}
	
	/**
	 * 
	 * 组织ID
	 */
	protected long orgId_;
	
	public long getOrgId(){
		return orgId_;
	}
	
	public void setOrgId(long data){
		orgId_ = data;
	}
	
	/**
	 * The status defaults to -1 rather than 0, and -1 is the value the trimming treats as
	 * omittable.
	 */
	public ExtendedDataDetail(){
		meetRoomApproveStatus_ = -1;
		approveId_ = "";
		orgId_ = 0;
	}
	
	@Override
	public int size(){
		// A nonzero orgId_ keeps all 3 fields. Otherwise an empty approveId_ drops the count to 1,
		// and a status of -1 then drops it to 0. Example: status 2 with the others at their
		// defaults gives 1, so size is 2 plus sizeOfInt(2).
		byte fields=0;
		if(orgId_!=0){
			fields=(byte)3;
		}else{
			fields = (byte)2;
			if("".equals(approveId_)){
				--fields;
				if((meetRoomApproveStatus_==-1)) {
					--fields;
				}	
			}
		}

		// With a count of 0 only the count tag is written, hence 1. Otherwise the count tag and
		// the status tag make up the 2, and each further field adds its tag byte.
		int size=1;
		if(fields!=0){
			size=MessagePacker.sizeOfInt(meetRoomApproveStatus_)+2;
			if(fields!=1){
				size+=MessagePacker.sizeOfString(approveId_)+1;
				if(fields!=2){
					size+=1+MessagePacker.sizeOfLong(orgId_);
				}	
			}	
		}
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer){
		byte fields=0;
		if(orgId_!=0){
			fields=(byte)3;
		}else{
			fields = (byte)2;
			if("".equals(approveId_)){
				--fields;
				if((meetRoomApproveStatus_==-1)) {
					--fields;
				}	
			}
		}

		packer.writeTag(fields);
		if(fields!=0){
			packer.writeTag((byte)2);
			packer.writeInt(meetRoomApproveStatus_);
			if(fields!=1){
				packer.writeTag((byte)3);
				packer.writeString(approveId_);
				if(fields!=2){
					packer.writeTag((byte)2);
					packer.writeLong(orgId_);
				}	
			}	
		}
	}
	
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException{
		byte fields=unpacker.readCount();
		int remaindCount = Math.max(0, fields-3);
		// No minimum count is enforced, so a count of 0 reads nothing and leaves all three fields
		// as they were. Fields past the 3 known ones are skipped.
		if(fields>=1){
			if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			meetRoomApproveStatus_=(int)unpacker.readInt();
			if(fields>=2){
				if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				approveId_=(String)unpacker.readString();
				if(fields>=3){
					if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					orgId_=(long)unpacker.readLong();
				}	
			}	
		}
		while(remaindCount>0){
			unpacker.skipField();
			remaindCount--;
		}
		
	}
	
}
