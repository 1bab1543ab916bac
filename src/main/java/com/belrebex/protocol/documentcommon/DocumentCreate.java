/*
 * Holds six values (two strings, a long, two lists of nested records and an int) and converts them
 * to and from MessagePacker's tagged binary form. packData writes a field-count byte and then each
 * field as a type tag plus its value. size() follows the same branches to predict the byte count,
 * and unpackData reads the fields back in the same order. Trailing fields are left off the wire
 * when they hold defaults: nextStepId_ when it is 0, and fields_ as well when it is also null. The
 * reader needs at least four fields and skips any past the sixth.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentCreate implements Packable {


    protected String createUid_;


    protected String createName_;


    protected long flowId_;


    /**
     * A null list is written as a single 0 byte. A count of 0 read back never creates a list, so
     * on a fresh object both null and empty come back as null.
     */
    protected ArrayList<DocumentUser> nextUsers_;


    /**
     * Written only when nextStepId_ is nonzero or this list is non-null; otherwise the message
     * stops after nextUsers_.
     */
    protected ArrayList<DocumentField> fields_;


    /**
     * The default 0 lets packData omit this field, and a reader of a five-field message leaves it
     * at 0.
     */
    protected int nextStepId_ = 0;


    /**
     * Returns the wire field names in the order packData writes them. A new list is built on each
     * call, so callers may change it.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(6);
        names.add("createUid");
        names.add("createName");
        names.add("flowId");
        names.add("nextUsers");
        names.add("fields");
        names.add("nextStepId");
        return names;
    }


    /**
     * @return createUid
     */
    public String getCreateUid() {
        return createUid_;
    }

    /**
     * @param createUid 要设置的 createUid
     */
    public void setCreateUid(String createUid) {
        this.createUid_ = createUid;
    }


    /**
     * @return createName
     */
    public String getCreateName() {
        return createName_;
    }

    /**
     * @param createName 要设置的 createName
     */
    public void setCreateName(String createName) {
        this.createName_ = createName;
    }


    /**
     * @return flowId
     */
    public long getFlowId() {
        return flowId_;
    }

    /**
     * @param flowId 要设置的 flowId
     */
    public void setFlowId(long flowId) {
        this.flowId_ = flowId;
    }


    /**
     * @return nextUsers
     */
    public ArrayList<DocumentUser> getNextUsers() {
        return nextUsers_;
    }

    /**
     * @param nextUsers 要设置的 nextUsers
     */
    public void setNextUsers(ArrayList<DocumentUser> nextUsers) {
        this.nextUsers_ = nextUsers;
    }


    /**
     * @return fields
     */
    public ArrayList<DocumentField> getFields() {
        return fields_;
    }

    /**
     * @param fields 要设置的 fields
     */
    public void setFields(ArrayList<DocumentField> fields) {
        this.fields_ = fields;
    }


    /**
     * @return nextStepId
     */
    public int getNextStepId() {
        return nextStepId_;
    }

    /**
     * @param nextStepId 要设置的 nextStepId
     */
    public void setNextStepId(int nextStepId) {
        this.nextStepId_ = nextStepId;
    }


    @Override
    public int size() {
        int retval = 0;
        // Must pick the same field count as packData, or the predicted size will not match the
        // written bytes. Example: nextStepId_ 0 with fields_ null gives 4; nextStepId_ 0 with
        // fields_ set gives 5; any nonzero nextStepId_ gives 6.
        int validFieldSize = 6;
        if (nextStepId_ == 0) {
            validFieldSize = 5;
            if (fields_ == null) validFieldSize--;
        }
        retval += 1;
        retval += 1; // 字段个数 size
        retval += 1;
        retval += MessagePacker.stringSize(this.createUid_);
        retval += 1;
        retval += MessagePacker.stringSize(this.createName_);
        retval += 1;
        retval += MessagePacker.longSize(this.flowId_);
        retval += 1;
        // A null list costs one byte, matching the single 0 byte packData writes in place of an
        // int count.
        if (this.nextUsers_ == null) {
            retval++;
        } else {
            retval += MessagePacker.intSize(this.nextUsers_.size());
            for (int i = 0; i < this.nextUsers_.size(); i++) {
                retval += this.nextUsers_.get(i).size();
            }
        }

        // Stops at the same point where packData returns, so omitted fields add nothing.
        if (validFieldSize == 4) return retval;
        retval += 1;

        retval += 1;
        if (this.fields_ == null) {
            retval++;
        } else {
            retval += MessagePacker.intSize(this.fields_.size());
            for (int i = 0; i < this.fields_.size(); i++) {
                retval += this.fields_.get(i).size();
            }
        }

        if (validFieldSize == 5) return retval;
        retval += 1;
        retval += MessagePacker.intSize(this.nextStepId_);

        return retval;
    }

    @Override
    public void packData(MessagePacker packer) {
        int validFieldSize = 6;
        if (nextStepId_ == 0) {
            validFieldSize = 5;
            if (fields_ == null) validFieldSize--;
        }
        // The reader uses this count to know how many trailing fields are present and how many
        // unknown ones to skip.
        packer.putByte((byte) validFieldSize);

        // Tag 3 is written before every string, tag 2 before each long or int, and tag 4 before
        // each list.
        packer.putByte((byte) 3);
        packer.putString(this.createUid_);

        packer.putByte((byte) 3);
        packer.putString(this.createName_);

        packer.putByte((byte) 2);
        packer.putLong(this.flowId_);

        packer.putByte((byte) 4);
        // For lists of nested records, the second byte is 6; each element then packs itself,
        // including its own field-count byte.
        packer.putByte((byte) 6);
        if (this.nextUsers_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(this.nextUsers_.size());
            for (int i = 0; i < this.nextUsers_.size(); i++) {
                this.nextUsers_.get(i).packData(packer);
            }

        }


        // With four fields the message ends after nextUsers_, so fields_ and nextStepId_ take no
        // bytes.
        if (validFieldSize == 4) return;

        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (this.fields_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(this.fields_.size());
            for (int i = 0; i < this.fields_.size(); i++) {
                this.fields_.get(i).packData(packer);
            }

        }


        // Here fields_ was sent (possibly as a 0 count) but nextStepId_ is 0 and is omitted.
        if (validFieldSize == 5) return;

        packer.putByte((byte) 2);
        packer.putInt(this.nextStepId_);


    }


    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte dataSize = packer.getByte();
        // Fewer than four fields cannot hold the mandatory creator, name, flow and user list, so
        // the read fails with code 3.
        if (dataSize < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each field's tag is checked before its value is read; a mismatch fails with code 5
        // instead of misreading bytes.
        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createUid_ = packer.getString();
        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createName_ = packer.getString();
        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.flowId_ = packer.getLong();
        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int nextUsers_Size = packer.getInt();
        // Counts above 10 * 1024 * 1024 = 10485760 or below zero are rejected before the list is
        // allocated.
        if (nextUsers_Size > 10 * 1024 * 1024 || nextUsers_Size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count leaves nextUsers_ as it was, so unpacking into a reused object keeps its
        // old list.
        if (nextUsers_Size > 0) nextUsers_ = new ArrayList<DocumentUser>(nextUsers_Size);
        for (int i = 0; i < nextUsers_Size; i++) {
            DocumentUser nextUsers_Item = new DocumentUser();
            nextUsers_Item.unpackData(packer);
            nextUsers_.add(nextUsers_Item);
        }

        // A four-field message ends here, and fields_ and nextStepId_ keep their current values.
        if (dataSize < 5) return;


        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int fields_Size = packer.getInt();
        if (fields_Size > 10 * 1024 * 1024 || fields_Size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (fields_Size > 0) fields_ = new ArrayList<DocumentField>(fields_Size);
        for (int i = 0; i < fields_Size; i++) {
            DocumentField fields_Item = new DocumentField();
            fields_Item.unpackData(packer);
            fields_.add(fields_Item);
        }

        if (dataSize < 6) return;


        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.nextStepId_ = packer.getInt();


        // Any fields a sender adds after the sixth are skipped so the stream stays aligned for
        // whatever follows.
        for (int i = 6; i < dataSize; i++) {
            packer.skipField();
        }

    }


}
