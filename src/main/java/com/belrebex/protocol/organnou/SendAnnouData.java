/*
 * Holds an announcement to send: organisation id, content, title, send and reminder flags,
 * department and user id lists, attachments, image URL and watermark flag. It serializes this data
 * with MessagePacker. packData writes a count of 10 and then tagged values; each list gets a tag
 * pair, a length and its elements, and each attachment is nested through AnnouDataAnnex.packData.
 * unpackData reads the same order, bounds each list length and hands attachment decoding to
 * AnnouDataAnnex.unpackData. size() mirrors packData, including the one-byte marker written for a
 * null list.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SendAnnouData implements Packable {
	protected long orgId_;
	protected String content_;
	protected String title_;
	protected boolean isAllSend_;
	protected boolean isSmsRemind_;
	protected ArrayList<Long> deptList_;
	protected ArrayList<Long> userList_;
	protected ArrayList<AnnouDataAnnex> annex_;
	protected String imgUrl_;
	protected boolean isWaterMark_;
	
    /**
     * Returns a fresh list of the ten field names on each call, in the same order packData writes
     * them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fields = new ArrayList<String>(10);
        fields.add("orgId");
        fields.add("content");
        fields.add("title");
        fields.add("isAllSend");
        fields.add("isSmsRemind");
        fields.add("deptList");
        fields.add("userList");
        fields.add("annex");
        fields.add("imgUrl");
        fields.add("isWaterMark");
        return fields;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId) {
        orgId_ = orgId;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        content_ = content;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    public boolean getIsAllSend() {
        return isAllSend_;
    }

    public void setIsAllSend(boolean isAllSend) {
        isAllSend_ = isAllSend;
    }

    public boolean getIsSmsRemind() {
        return isSmsRemind_;
    }

    public void setIsSmsRemind(boolean isSmsRemind) {
        isSmsRemind_ = isSmsRemind;
    }

    public ArrayList<Long> getDeptList() {
        return deptList_;
    }

    public void setDeptList(ArrayList<Long> deptList) {
        deptList_ = deptList;
    }

    public ArrayList<Long> getUserList() {
        return userList_;
    }

    public void setUserList(ArrayList<Long> userList) {
        userList_ = userList;
    }

    public ArrayList<AnnouDataAnnex> getAnnex() {
        return annex_;
    }

    public void setAnnex(ArrayList<AnnouDataAnnex> annex) {
        annex_ = annex;
    }
    
    public String getImgUrl() {
        return imgUrl_;
    }

    public void setImgUrl(String imgUrl) {
        imgUrl_ = imgUrl;
    }
    
    public boolean getIsWaterMark() {
        return isWaterMark_;
    }

    public void setIsWaterMark(boolean isWaterMark) {
        isWaterMark_ = isWaterMark;
    }

    
    /**
     * The fixed 17 is 1 count byte, 13 tag bytes (one for each scalar field, two for each list)
     * and 3 boolean values: 1 + 13 + 3 = 17. Each list then adds either 1 for its null marker or
     * its int length plus its elements.
     */
    @Override
    public int size() 
    {
        // field count, type tags and boolean values
        int size = 17 + MessagePacker.sizeOfLong(orgId_) + MessagePacker.sizeOfString(content_) + MessagePacker.sizeOfString(title_);
        // A null list costs one byte, matching the single 0 byte packData writes in its place.
        if (deptList_ == null) {
            size++;
        } else {
            size += MessagePacker.sizeOfInt(deptList_.size());
            for(int index=0; index<deptList_.size(); index++)
            {
                size += MessagePacker.sizeOfLong(deptList_.get(index).longValue());
            }
        }
        if (userList_ == null) {
            size++;
        } else {
            size += MessagePacker.sizeOfInt(userList_.size());
            for(int index=0; index<userList_.size(); index++)
            {
                size += MessagePacker.sizeOfLong(userList_.get(index).longValue());
            }
        }
        if (annex_ == null) {
            size++;
        } else {
            size += MessagePacker.sizeOfInt(annex_.size());
            for(int index=0; index<annex_.size(); index++)
            {
                // Each attachment is sized by its own size(), because packData nests
                // AnnouDataAnnex.packData for it; for example, two attachments add sizeOfInt(2)
                // plus both of their sizes.
                size += annex_.get(index).size();
            }
        }
        // imgUrl_ is added last, after the lists; its tag and the watermark boolean are already
        // counted in the fixed 17.
        return size + MessagePacker.sizeOfString(imgUrl_);
    }

    
    @Override
    public void packData(MessagePacker os) 
    {
        // The count must equal the number of tagged fields that follow, 10 here, because readers
        // use it to know how many trailing fields to skip.
        os.putByte((byte)(10));
        
        os.putByte((byte)(2));
        os.putLong(orgId_);
        
        os.putByte((byte)(3));
        os.putString(content_);
        
        os.putByte((byte)(3));
        os.putString(title_);
        
        os.putByte((byte)(1));
        os.putBoolean(isAllSend_);
        
        os.putByte((byte)(1));
        os.putBoolean(isSmsRemind_);
        
        // Each list carries two tag bytes, the list tag and then the element tag, before its
        // length, and size() counts both.
        os.putByte((byte)(4));
        os.putByte((byte)(2));
        // A null list is written as a single 0 byte instead of an int length, while an empty list
        // that is not null is written with putInt(0).
        if (deptList_ == null) { os.putByte((byte)(0)); } else {        os.putInt(deptList_.size());
        for(int index=0; index<deptList_.size(); index++)
        {
        	os.putLong(deptList_.get(index).longValue());
        }
        }
        
        os.putByte((byte)(4));
        os.putByte((byte)(2));
        if (userList_ == null) { os.putByte((byte)(0)); } else {        os.putInt(userList_.size());
        for(int index=0; index<userList_.size(); index++)
        {
        	os.putLong(userList_.get(index).longValue());
        }
        }
        
        os.putByte((byte)(4));
        os.putByte((byte)(6));
        // Attachments use a different element tag from the id lists, and each element is written
        // as a full AnnouDataAnnex record with its own count byte.
        if (annex_ == null) { os.putByte((byte)(0)); } else {        os.putInt(annex_.size());
        for(int index=0; index<annex_.size(); index++)
        {
        	annex_.get(index).packData(os);
        }
        }
        
        os.putByte((byte)(3));
        os.putString(imgUrl_);
        
        os.putByte((byte)(1));
        os.putBoolean(isWaterMark_);
        
    }

    
    @Override
    public void unpackData(MessagePacker os) throws PackException
    {
        // A count below 10 throws PACK_LENGTH_ERROR before any field is read; a higher count is
        // accepted, and the extra fields are skipped at the end.
        byte realcount = os.readByte();
        if (realcount < (byte)(10)){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(2))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = os.readLong();
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = os.readString();
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = os.readString();
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(1))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isAllSend_ = os.readBoolean();
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(1))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isSmsRemind_ = os.readBoolean();
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(4))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int deptListLen = os.readInt();
        // Lengths above 10*1024*1024 (10,485,760) or below zero are rejected before the ArrayList
        // is allocated, so a corrupt length cannot force a huge capacity.
        if(deptListLen > 10*1024*1024 || deptListLen < 0){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero length allocates nothing, so deptList_ keeps its previous value (null on a new
        // instance) rather than becoming an empty list.
        if (deptListLen > 0){
            deptList_ = new ArrayList<Long>(deptListLen);
        }
        for(int index = 0; index < deptListLen; index++)
        {
            Long stub_deptList = new Long(os.readLong());
            deptList_.add(stub_deptList);
        }
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(4))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int userListLen = os.readInt();
        // userList_ gets the same bound and the same zero-length rule as deptList_, so a zero
        // length leaves the field untouched.
        if(userListLen > 10*1024*1024 || userListLen < 0){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (userListLen > 0){
            userList_ = new ArrayList<Long>(userListLen);
        }
        for(int index = 0; index < userListLen; index++)
        {
            Long stub_userList = new Long(os.readLong());
            userList_.add(stub_userList);
        }
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(4))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int annexLen = os.readInt();
        // Attachments get the same bound, checked before each element is decoded.
        if(annexLen > 10*1024*1024 || annexLen < 0){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (annexLen > 0){
            annex_ = new ArrayList<AnnouDataAnnex>(annexLen);
        }
        for(int index = 0; index < annexLen; index++)
        {
            // Each attachment is decoded by AnnouDataAnnex.unpackData, which consumes its own
            // count byte and skips its extra fields, so the stream stays aligned for the next
            // element and for imgUrl_.
            AnnouDataAnnex stub_annex = new AnnouDataAnnex();
            stub_annex.unpackData(os);
            annex_.add(stub_annex);
        }
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        imgUrl_ = os.readString();
        
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(1))){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isWaterMark_ = os.readBoolean();
        
        // skip fields added by newer protocol versions
        for(int index = 10; index < realcount; index++)
        {
            // The loop starts at 10, the number of fields read above; for example, a realcount of
            // 12 skips two fields.
            os.skipField();
        }
    }

}
