/*
 * Carries one page of results: a long total and a list of SimpleRecordReviewVO entries. Each entry
 * is packed, sized and unpacked by its own methods. The list field takes two type bytes and a
 * count before its elements. A null list is written as a single zero byte, and size() mirrors both
 * cases so the caller's preallocated buffer fits.
 */
package com.belrebex.protocol.recordreview;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class RecordReviewPage implements PackStruct {

    protected long total_;

    protected ArrayList<SimpleRecordReviewVO> recordReviewList_;

    public static ArrayList<String> names(){
        ArrayList<String> fieldList = new ArrayList<String>(2);
        fieldList.add("total");
        fieldList.add("recordReviewList");

        return fieldList;
    }

    public long getTotal() {
        return total_;
    }

    public void setTotal(long total) {
        total_ = total;
    }

    public ArrayList<SimpleRecordReviewVO> getRecordReviewList() {
        return recordReviewList_;
    }

    public void setRecordReviewList(ArrayList<SimpleRecordReviewVO> recordReviewList) {
        recordReviewList_ = recordReviewList;
    }

    @Override
    public int size(){
        // one byte for the field count, type bytes per field (two for the list)
        int len = 1;
        len += (1+MessagePacker.sizeLong(total_));
        // The list field carries two type bytes, 4 and 6, matching the two putByte calls in
        // packData.
        len += (1+1);
        // A null list costs 1 byte, matching the single zero byte packData writes in that case.
        if(recordReviewList_ == null) {
            len += 1;
        } else {
            // A non-null list costs sizeInt of its count plus each element's own size(). An empty
            // list adds only sizeInt(0).
            len += MessagePacker.sizeInt(recordReviewList_.size());
            for(int i=0; i<recordReviewList_.size(); i++) {
                len += recordReviewList_.get(i).size();
            }
        }
        return len;
    }

    @Override
    public void packData(MessagePacker pk){
        byte fieldNum = 2;
        pk.putByte(fieldNum);

        pk.putByte((byte) 2);
        pk.putLong(total_);

        pk.putByte((byte) 4);
        pk.putByte((byte) 6);
        // A null list is written as one zero byte rather than through putInt, and size() accounts
        // for that with its 1.
        if(recordReviewList_ == null) {
            pk.putByte((byte)0);
        } else {
            pk.putInt(recordReviewList_.size());
            for(int i=0; i<recordReviewList_.size(); i++) {
                recordReviewList_.get(i).packData(pk);
            }
        }

    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte fieldNum = pk.getByte();
        if(fieldNum < 2 ){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        total_ = pk.getLong();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int vectorsize = pk.getInt();
        // Counts above 10485760 or below zero are rejected with error 3 before any list is
        // allocated.
        if(vectorsize > 10485760 || vectorsize < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a count of 0 no list is created, so recordReviewList_ keeps whatever value it had
        // before, which may be null.
        if(vectorsize > 0) {
            recordReviewList_ = new ArrayList<SimpleRecordReviewVO>(vectorsize);
        }
        for(int i=0; i<vectorsize; i++) {
            SimpleRecordReviewVO tmpItem = new SimpleRecordReviewVO();
            // Each element decodes itself from the shared stream, so the elements are read back to
            // back in packed order.
            tmpItem.unpackData(pk);
            recordReviewList_.add(tmpItem);
        }
        // Fields beyond the two known ones are skipped.
        for(int i=2; i< fieldNum; i++){
            pk.skipField();
        }
    }


};
