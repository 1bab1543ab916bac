/*
 * Carries the 23 values that describe one user record: identity strings, numeric ids, contact
 * strings, extra text fields, a login flag, a list of department ids and a department name. It
 * converts them to and from the packer's tagged binary form. packData writes the count 23, then a
 * type code and value for each field. unpackData reads the fields in exactly that order, checking
 * each code before reading its value. size() walks the same sequence to total the encoded length.
 * names() gives the wire names in matching order. Adding or moving a field therefore means editing
 * names(), size(), packData and unpackData in step.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ClientUser implements Packable {

    /**
     * The first three fields are strings and are written with type code 3; they hold null until
     * set or unpacked.
     */
    protected String uid_;
    protected String userName_;
    protected String mobile_;
    /**
     * These numeric ids are written with type code 2, whether the field is a long or an int.
     */
    protected long id_;
    protected int isAdmin_;
    protected long deptId_;
    protected long oldDeptId_;
    protected String title_;
    protected long orgId_;
    protected int sequence_;
    protected String workPhone_;
    protected String fax_;
    protected String email_;
    protected String virtualCode_;
    protected String virtualCellPhone_;
    protected String shortNum_;
    /**
     * Unlike the other strings, these four start as empty strings rather than null, so a new
     * instance packs empty values until a setter or unpackData replaces them.
     */
    protected String externalId_ = "";
    protected String externalData_ = "";
    protected String privilege_ = "";
    protected String jobCode_ = "";
    /**
     * Starts as true, so an instance that was never set packs the flag as true.
     */
    protected boolean isallowlogin_ = true;
    /**
     * Stays null until set or until unpackData reads a positive count; the 22nd wire field.
     */
    protected ArrayList<Long> deptIds_;
    protected String deptName_;



    /**
     * Wire names in pack order; external_id and external_data use underscored names that differ
     * from their getters.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(23);
        names.add("uid");
        names.add("userName");
        names.add("mobile");
        names.add("id");
        names.add("isAdmin");
        names.add("deptId");
        names.add("oldDeptId");
        names.add("title");
        names.add("orgId");
        names.add("sequence");
        names.add("workPhone");
        names.add("fax");
        names.add("email");
        names.add("virtualCode");
        names.add("virtualCellPhone");
        names.add("shortNum");
        names.add("external_id");
        names.add("external_data");
        names.add("privilege");
        names.add("jobCode");
        names.add("isallowlogin");
        names.add("deptIds");
        names.add("deptName");
        return names;
    }


    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        this.uid_ = uid;
    }

    public String getUserName() {
        return userName_;
    }

    public void setUserName(String userName) {
        this.userName_ = userName;
    }

    public String getMobile() {
        return mobile_;
    }

    public void setMobile(String mobile) {
        this.mobile_ = mobile;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    public int getIsAdmin() {
        return isAdmin_;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin_ = isAdmin;
    }

    public long getDeptId() {
        return deptId_;
    }

    public void setDeptId(long deptId) {
        this.deptId_ = deptId;
    }

    public long getOldDeptId() {
        return oldDeptId_;
    }

    public void setOldDeptId(long oldDeptId) {
        this.oldDeptId_ = oldDeptId;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    public int getSequence() {
        return sequence_;
    }

    public void setSequence(int sequence) {
        this.sequence_ = sequence;
    }

    public String getWorkPhone() {
        return workPhone_;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone_ = workPhone;
    }

    public String getFax() {
        return fax_;
    }

    public void setFax(String fax) {
        this.fax_ = fax;
    }

    public String getEmail() {
        return email_;
    }

    public void setEmail(String email) {
        this.email_ = email;
    }

    public String getVirtualCode() {
        return virtualCode_;
    }

    public void setVirtualCode(String virtualCode) {
        this.virtualCode_ = virtualCode;
    }

    public String getVirtualCellPhone() {
        return virtualCellPhone_;
    }

    public void setVirtualCellPhone(String virtualCellPhone) {
        this.virtualCellPhone_ = virtualCellPhone;
    }

    public String getShortNum() {
        return shortNum_;
    }

    public void setShortNum(String shortNum) {
        this.shortNum_ = shortNum;
    }

    public String getExternalId() {
        return externalId_;
    }

    /**
     * The underscored parameter name matches the wire name from names(); the value lands in
     * externalId_.
     */
    public void setExternalId(String external_id) {
        this.externalId_ = external_id;
    }

    public String getExternalData() {
        return externalData_;
    }

    public void setExternalData(String external_data) {
        this.externalData_ = external_data;
    }

    public String getPrivilege() {
        return privilege_;
    }

    public void setPrivilege(String privilege) {
        this.privilege_ = privilege;
    }

    public String getJobCode() {
        return jobCode_;
    }

    public void setJobCode(String jobCode) {
        this.jobCode_ = jobCode;
    }

    public boolean getIsallowlogin() {
        return isallowlogin_;
    }

    public void setIsallowlogin(boolean isallowlogin) {
        this.isallowlogin_ = isallowlogin;
    }

    public ArrayList<Long> getDeptIds() {
        return deptIds_;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up in size() and packData.
     */
    public void setDeptIds(ArrayList<Long> deptIds) {
        this.deptIds_ = deptIds;
    }

    public String getDeptName() {
        return deptName_;
    }

    public void setDeptName(String deptName) {
        this.deptName_ = deptName;
    }

    @Override
    public int size() {
        // Sum begins at zero; each scalar adds one byte for its type code plus its encoded value.
        int size_ = 0;
        size_ += 1 + MessagePacker.sizeOfString(uid_); //uid
        size_ += 1 + MessagePacker.sizeOfString(userName_); //userName
        size_ += 1 + MessagePacker.sizeOfString(mobile_); //mobile
        size_ += 1 + MessagePacker.sizeOfLong(id_); //id
        size_ += 1 + MessagePacker.sizeOfInt(isAdmin_); //isAdmin
        size_ += 1 + MessagePacker.sizeOfLong(deptId_); //deptId
        size_ += 1 + MessagePacker.sizeOfLong(oldDeptId_); //oldDeptId
        size_ += 1 + MessagePacker.sizeOfString(title_); //title
        size_ += 1 + MessagePacker.sizeOfLong(orgId_); //orgId
        size_ += 1 + MessagePacker.sizeOfInt(sequence_); //sequence
        size_ += 1 + MessagePacker.sizeOfString(workPhone_); //workPhone
        size_ += 1 + MessagePacker.sizeOfString(fax_); //fax
        size_ += 1 + MessagePacker.sizeOfString(email_); //email
        size_ += 1 + MessagePacker.sizeOfString(virtualCode_); //virtualCode
        size_ += 1 + MessagePacker.sizeOfString(virtualCellPhone_); //virtualCellPhone
        size_ += 1 + MessagePacker.sizeOfString(shortNum_); //shortNum
        size_ += 1 + MessagePacker.sizeOfString(externalId_); //external_id
        size_ += 1 + MessagePacker.sizeOfString(externalData_); //external_data
        size_ += 1 + MessagePacker.sizeOfString(privilege_); //privilege
        size_ += 1 + MessagePacker.sizeOfString(jobCode_); //jobCode
        // A boolean counts as one type byte and one value byte.
        size_ += 1 + 1; //isallowlogin
        // Three bytes are counted ahead of the list body. A null list adds one more; otherwise it
        // adds the encoded count and each element, for example sizeOfInt(2) plus two sizeOfLong
        // terms for two ids.
        size_ += 1 + 1 + 1; //deptIds
        if (deptIds_ == null) {
            size_ += 1;
        } else {
            size_ += MessagePacker.sizeOfInt(deptIds_.size());
            for (int $i = 0; $i < deptIds_.size(); ++$i) {
                size_ += MessagePacker.sizeOfLong(deptIds_.get($i));
            }
        }
        // deptName is counted after the list because packData writes it last.
        size_ += 1 + MessagePacker.sizeOfString(deptName_); //deptName
        return size_;
    }

    @Override
    public void packData(MessagePacker packer_) {
        // The reader compares this count against 23 and skips anything beyond it.
        packer_.writeByte((byte) (23)); //field count
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(uid_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(userName_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(mobile_);
        packer_.writeByte((byte) (2)); //type
        packer_.writeLong(id_);
        packer_.writeByte((byte) (2)); //type
        packer_.writeInt(isAdmin_);
        packer_.writeByte((byte) (2)); //type
        packer_.writeLong(deptId_);
        packer_.writeByte((byte) (2)); //type
        packer_.writeLong(oldDeptId_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(title_);
        packer_.writeByte((byte) (2)); //type
        packer_.writeLong(orgId_);
        packer_.writeByte((byte) (2)); //type
        packer_.writeInt(sequence_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(workPhone_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(fax_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(email_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(virtualCode_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(virtualCellPhone_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(shortNum_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(externalId_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(externalData_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(privilege_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(jobCode_);
        // Code 1 tags the only boolean field.
        packer_.writeByte((byte) (1)); //type
        packer_.writeBool(isallowlogin_);
        // Code 4 marks a list, and the following code 2 marks its long elements.
        packer_.writeByte((byte) (4)); //type
        packer_.writeByte((byte) (2)); //type
        // A null list is written as a single zero byte with no count and no elements.
        if (deptIds_ == null) {
            packer_.writeByte((byte) 0);
        } else {
            packer_.writeInt(deptIds_.size());
            for (int $i = 0; $i < deptIds_.size(); ++$i) {
                packer_.writeLong(deptIds_.get($i));
            }
        }
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(deptName_);
    }

    @Override
    public void unpackData(MessagePacker packer_) throws PackException {
        // The field count is read first; every later step depends on it.
        byte length = packer_.fieldCount();
        // Fewer than 23 fields means required values are missing, so decoding fails with code 3
        // before any field is assigned.
        if (length < 23) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each field is guarded by a type check; a mismatch throws code 5 and leaves the fields
        // read before it already assigned.
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userName_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        mobile_ = packer_.readString();
        // Code 2 covers both readLong and readInt fields, so the read call must match the Java
        // type of the field, not the code.
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = packer_.readLong();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isAdmin_ = packer_.readInt();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        deptId_ = packer_.readLong();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        oldDeptId_ = packer_.readLong();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = packer_.readLong();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        sequence_ = packer_.readInt();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        workPhone_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fax_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        email_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        virtualCode_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        virtualCellPhone_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        shortNum_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        externalId_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        externalData_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        privilege_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        jobCode_ = packer_.readString();
        // The boolean field expects code 1; any other code aborts decoding here.
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isallowlogin_ = packer_.readBool();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int dataSize24_ = packer_.readInt();
        // Counts outside 0..10485760 are rejected before the list is allocated.
        if (dataSize24_ > 10485760 || dataSize24_ < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count leaves deptIds_ unchanged, so an instance reused for decoding keeps its
        // previous list.
        if (dataSize24_ > 0) {
            deptIds_ = new ArrayList<Long>(dataSize24_);
            for (int $i = 0; $i < dataSize24_; ++$i) { 
                Long $value = Long.valueOf(packer_.readLong());
                deptIds_.add($value);
                
            }
        }
        // deptName follows the list, so it is read only after all list elements have been
        // consumed.
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        deptName_ = packer_.readString();
        // Fields beyond the 23 known ones are consumed and dropped; a count of 25 skips two
        // fields.
        for (int $i = 23; $i < length; ++$i) {
            packer_.skipField();
        }
    }
}
