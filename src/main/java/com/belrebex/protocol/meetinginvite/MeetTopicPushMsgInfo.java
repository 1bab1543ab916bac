/*
 * Carries two sets of topic IDs, one added and one removed, and converts them to and from the
 * packed wire format through MessagePacker. size() predicts the byte count that packData() writes,
 * so the two must change together. Each writes a field-count byte, then for each set a collection
 * tag and an element tag, followed by either a single zero byte for a null set or an int count and
 * that many longs. unpackData() reads the same layout back in the same order and skips any
 * trailing fields beyond the two it knows.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class MeetTopicPushMsgInfo implements PackStruct{
	/**
	 * TreeSet keeps the IDs unique and in ascending order, so packing writes them sorted and
	 * duplicates never reach the wire.
	 */
	protected TreeSet<Long> addTopicIds_;
	protected TreeSet<Long> delTopicIds_;
	/**
	 * Field names in the same order packData() writes the fields.
	 */
	public static ArrayList<String> names(){ 
	    ArrayList<String> fieldNames = new ArrayList<String>(2);
		 fieldNames.add("addTopicIds");
		 fieldNames.add("delTopicIds");
		 return fieldNames; 
	}
	public TreeSet<Long> getAddTopicIds() {
		 return addTopicIds_;
	}
	public void setAddTopicIds(TreeSet<Long> addTopicIds) {
		this.addTopicIds_ = addTopicIds;
	}
	public TreeSet<Long> getDelTopicIds() {
		 return delTopicIds_;
	}
	public void setDelTopicIds(TreeSet<Long> delTopicIds) {
		this.delTopicIds_ = delTopicIds;
	}
	@Override
	public int size(){
		// The base of 5 covers the field-count byte plus two tag bytes for each of the two sets. A
		// null set then adds one more byte for the zero written in its place.
		int ret = 5;
		if (addTopicIds_ == null) {
			ret++;
		} else {
			ret += MessagePacker.sizeOfInt(addTopicIds_.size());
			for (Iterator<Long> iter  = addTopicIds_.iterator(); iter.hasNext();) {
				Long value = (Long) iter.next();
				ret += MessagePacker.sizeOfLong(value.longValue());
			}
		}
		if (delTopicIds_ == null) {
			ret++;
		} else {
			ret += MessagePacker.sizeOfInt(delTopicIds_.size());
			for (Iterator<Long> iter  = delTopicIds_.iterator(); iter.hasNext();) {
				Long value = (Long) iter.next();
				ret += MessagePacker.sizeOfLong(value.longValue());
			}
		}
		return ret;
	}
	@Override
	public void packData(MessagePacker packer){
		// The first byte is the field count (2); each set is then introduced by the tag pair 4, 2.
		packer.putByte((byte)2);
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if (addTopicIds_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(addTopicIds_.size());
			for (Iterator<Long> iter  = addTopicIds_.iterator(); iter.hasNext();) {
				Long value = (Long) iter.next();
				packer.putLong(value.longValue());
			}
		}
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if (delTopicIds_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(delTopicIds_.size());
			for (Iterator<Long> iter  = delTopicIds_.iterator(); iter.hasNext();) {
				Long value = (Long) iter.next();
				packer.putLong(value.longValue());
			}
		}
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
	    int plen = 2;
	    byte length = packer.getByte(); 
	    if(length < plen){
	        throw new PackException(3, "PACK_LENGTH_ERROR");
	    }
	    byte type;
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)4)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
		// Counts outside 0..10485760 are rejected before anything is allocated. A count of 0
		// creates no set, so the field keeps whatever it held before.
		int nUnPackLength = packer.getInt();
		if(nUnPackLength > 10485760 || nUnPackLength < 0){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(nUnPackLength > 0){
			addTopicIds_ = new TreeSet<Long>();
		}		
		
		for(int i1 = 0; i1 < nUnPackLength; i1++) {
		    long mapKey1;
		    mapKey1 = packer.getLong();
		    // Repeated IDs in the stream collapse in the set, so its size can end up below the
		    // count read.
		    addTopicIds_.add(new Long(mapKey1));
		    
		}
	    type = packer.unpackFieldType().baseType;
	    if(!MessagePacker.matchType(type, (byte)4)){
	    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    }
		nUnPackLength = packer.getInt();
		if(nUnPackLength > 10485760 || nUnPackLength < 0){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(nUnPackLength > 0){
			delTopicIds_ = new TreeSet<Long>();
		}		
		
		for(int i1 = 0; i1 < nUnPackLength; i1++) {
		    long mapKey1;
		    mapKey1 = packer.getLong();
		    delTopicIds_.add(new Long(mapKey1));
		    
		}
	    // Fields past the second are skipped so the packer ends positioned after this struct.
	    for(int i = plen; i < length; i++){
	      packer.skipField();
	    }
	}
}
