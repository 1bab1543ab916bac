/*
 * Carries a submission made of three strings, two lists of structs and an int list in the leading
 * fields, then another struct list, an optional list, an int and a boolean, and packs them with
 * MessagePacker. The first five fields are always written. The last four are trimmed from the end
 * while they hold their defaults (null, null, 0, false). size and packData repeat the same count
 * rule, so the length reported matches the bytes written. Each list is written as a list type
 * byte, an element type byte, then a length and the elements, or a single zero byte when the list
 * is null. Struct elements are sized and packed by their own size and packData, and unpackData
 * fills each from a new instance's unpackData.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class SubmitInfo implements PackStruct {
    protected String opinion_;

    protected ArrayList<DocumentUser> nextUsers_;

    protected String refNo_;

    protected String title_;

    protected ArrayList<Integer> opers_;

    /**
     * Only null, not an empty list, lets this field be trimmed; an empty list is written with
     * length 0.
     */
    protected ArrayList<DocumentField> fields_;

    /**
     * As with fields_, only null lets this field be trimmed.
     */
    protected ArrayList<DocumentUidName> addUsers_;

    /**
     * Zero lets this field be dropped, but only when reCreate_ is false.
     */
    protected int nextStepId_;

    /**
     * True forces all nine fields onto the wire.
     */
    protected boolean reCreate_;

    /**
     * default constructor
     */
    public SubmitInfo() {
        // With these defaults packData writes only the first five fields.
        opinion_ = null;
        nextUsers_ = null;
        refNo_ = null;
        title_ = null;
        opers_ = null;
        fields_ = null;
        addUsers_ = null;
        nextStepId_ = (int) 0;
        reCreate_ = false;
    }

    public static ArrayList<String> names() {
        // The order matches the order in which packData writes and unpackData reads the fields.
        ArrayList<String> ret = new ArrayList<String>(9);
        ret.add("opinion");
        ret.add("nextUsers");
        ret.add("refNo");
        ret.add("title");
        ret.add("opers");
        ret.add("fields");
        ret.add("addUsers");
        ret.add("nextStepId");
        ret.add("reCreate");
        return ret;
    }

    public String getOpinion() {
        return opinion_;
    }

    public void setOpinion(String value) {
        opinion_ = value;
        return;
    }

    public ArrayList<DocumentUser> getNextUsers() {
        return nextUsers_;
    }

    public void setNextUsers(ArrayList<DocumentUser> value) {
        nextUsers_ = value;
        return;
    }

    public String getRefNo() {
        return refNo_;
    }

    public void setRefNo(String value) {
        refNo_ = value;
        return;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String value) {
        title_ = value;
        return;
    }

    public ArrayList<Integer> getOpers() {
        return opers_;
    }

    public void setOpers(ArrayList<Integer> value) {
        opers_ = value;
        return;
    }

    public ArrayList<DocumentField> getFields() {
        return fields_;
    }

    public void setFields(ArrayList<DocumentField> value) {
        fields_ = value;
        return;
    }

    public ArrayList<DocumentUidName> getAddUsers() {
        return addUsers_;
    }

    public void setAddUsers(ArrayList<DocumentUidName> value) {
        addUsers_ = value;
        return;
    }

    public int getNextStepId() {
        return nextStepId_;
    }

    public void setNextStepId(int value) {
        nextStepId_ = value;
        return;
    }

    public boolean getReCreate() {
        return reCreate_;
    }

    public void setReCreate(boolean value) {
        reCreate_ = value;
        return;
    }

    /*
     * size
     */
    @Override
    public int size() {
        // Example: reCreate_ false, nextStepId_ 0, addUsers_ null and fields_ non-null step from 8
        // to 7 to 6, so fields_ is written and addUsers_ is not. Any nonzero nextStepId_ keeps 8
        // even when both lists are null, and those nulls are then written as zero bytes.
        byte elemCount = 0;
        int len = 0;

        if (reCreate_) {
            elemCount = (byte) 9;
        } else {
            elemCount = (byte) 8;
            if (nextStepId_ == 0) {
                elemCount--;
                if (addUsers_ == null) {
                    elemCount--;
                    if (fields_ == null) {
                        elemCount--;
                    }
                }
            }
        }

        // The 4 here and the two 2s below add up to the eight header bytes of the first five
        // fields: the count byte, three string type bytes and two two-byte list headers.
        len += 4;
        len += MessagePacker.sizeString(opinion_);

        len += 2;
        if (nextUsers_ == null) {
            // A null list counts as the single zero byte that packData writes in its place.
            len += 1;
        } else {
            // A present list costs its length, as sized by sizeInt, plus each element's own
            // size().
            len += MessagePacker.sizeInt(nextUsers_.size());
            for (int i = 0; i < nextUsers_.size(); i++) {
                len += ((DocumentUser) nextUsers_.get(i)).size();
            }
        }

        len += MessagePacker.sizeString(refNo_);
        len += MessagePacker.sizeString(title_);

        len += 2;
        if (opers_ == null) {
            len += 1;
        } else {
            len += MessagePacker.sizeInt(opers_.size());
            for (int i = 0; i < opers_.size(); i++) {
                // Each int element is sized by its value, so the list size depends on the values
                // and not just on their number.
                len += MessagePacker.sizeInt(opers_.get(i));
            }
        }

        // A count of 5 ends after opers_, in step with packData.
        if (elemCount == 5) {
            return len;
        }

        // The list type byte and element type byte of fields_.
        len += 2;
        if (fields_ == null) {
            len += 1;
        } else {
            len += MessagePacker.sizeInt(fields_.size());
            for (int i = 0; i < fields_.size(); i++) {
                len += ((DocumentField) fields_.get(i)).size();
            }
        }

        if (elemCount == 6) {
            return len;
        }

        // The two header bytes of addUsers_.
        len += 2;
        if (addUsers_ == null) {
            len += 1;
        } else {
            len += MessagePacker.sizeInt(addUsers_.size());
            for (int i = 0; i < addUsers_.size(); i++) {
                len += ((DocumentUidName) addUsers_.get(i)).size();
            }
        }

        if (elemCount == 7) {
            return len;
        }

        // The type byte of nextStepId_.
        len += 1;
        len += MessagePacker.sizeInt(nextStepId_);

        if (elemCount == 8) {
            return len;
        }

        // The type byte and boolean of reCreate_.
        len += 2;

        return len;
    }

    /*-------------------------------------------------------*/
    /* pack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void packData(MessagePacker out) {
        // The count must come from the same rule as in size, so that size matches the bytes
        // written here.
        byte elemCount = 0;

        /*-------------------------------------------------------*/
        /* 确定 elemCount */
        /*-------------------------------------------------------*/
        if (reCreate_) {
            elemCount = (byte) 9;
        } else {
            elemCount = (byte) 8;
            if (nextStepId_ == 0) {
                elemCount--;
                if (addUsers_ == null) {
                    elemCount--;
                    if (fields_ == null) {
                        elemCount--;
                    }
                }
            }
        }

        /*-------------------------------------------------------*/
        /* pack elemCount */
        /*-------------------------------------------------------*/
        out.putByte(elemCount);

        /*-------------------------------------------------------*/
        /* pack opinion */
        /*-------------------------------------------------------*/

        out.putByte((byte) 3);
        // Type byte 3 comes before each string.
        out.putString(opinion_);

        /*-------------------------------------------------------*/
        /* pack nextUsers */
        /*-------------------------------------------------------*/

        out.putByte((byte) 4);
        // After the list type byte 4 comes the element type: 6 before struct lists here, while
        // opers_ uses 2, the int type byte.
        out.putByte((byte) 6);
        if (nextUsers_ == null) {
            // A null list is written as one zero byte in place of a length, which size counts as
            // 1.
            out.putByte((byte) 0);
        } else {
            // A present list writes its length and then each element through its own packData, in
            // list order.
            out.putInt(nextUsers_.size());
            for (int i = 0; i < nextUsers_.size(); i++) {
                nextUsers_.get(i).packData(out);
            }
        }

        /*-------------------------------------------------------*/
        /* pack refNo */
        /*-------------------------------------------------------*/

        out.putByte((byte) 3);
        out.putString(refNo_);

        /*-------------------------------------------------------*/
        /* pack title */
        /*-------------------------------------------------------*/

        out.putByte((byte) 3);
        out.putString(title_);

        /*-------------------------------------------------------*/
        /* pack opers */
        /*-------------------------------------------------------*/

        out.putByte((byte) 4);
        out.putByte((byte) 2);
        if (opers_ == null) {
            out.putByte((byte) 0);
        } else {
            out.putInt(opers_.size());
            for (int i = 0; i < opers_.size(); i++) {
                out.putInt(opers_.get(i));
            }
        }

        // Each early return stops right after the last field the count includes, matching the
        // returns in size.
        if (elemCount == 5) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack fields */
        /*-------------------------------------------------------*/

        out.putByte((byte) 4);
        out.putByte((byte) 6);
        if (fields_ == null) {
            out.putByte((byte) 0);
        } else {
            out.putInt(fields_.size());
            for (int i = 0; i < fields_.size(); i++) {
                fields_.get(i).packData(out);
            }
        }

        if (elemCount == 6) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack addUsers */
        /*-------------------------------------------------------*/

        out.putByte((byte) 4);
        out.putByte((byte) 6);
        if (addUsers_ == null) {
            out.putByte((byte) 0);
        } else {
            out.putInt(addUsers_.size());
            for (int i = 0; i < addUsers_.size(); i++) {
                addUsers_.get(i).packData(out);
            }
        }

        if (elemCount == 7) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack nextStepId */
        /*-------------------------------------------------------*/
        out.putByte((byte) 2);
        out.putInt(nextStepId_);

        if (elemCount == 8) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack reCreate */
        /*-------------------------------------------------------*/
        out.putByte((byte) 1);
        out.putBoolean(reCreate_);

    }

    /*-------------------------------------------------------*/
    /* unpack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void unpackData(MessagePacker in) throws PackException {
        byte elemCount = 0;

        // The count byte tells how many fields follow; at least the five fixed fields must be
        // present.
        elemCount = in.getByte();

        // A shorter struct fails with code 3 before any field of this object is changed.
        if (elemCount < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        {
            // A type mismatch throws code 5, and fields read before it have already been
            // overwritten.
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            opinion_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The list length is checked before anything is built: a negative length or one above
            // 10485760 throws code 3.
            int len = in.getInt();
            if (len > 10485760 || len < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A length of 0 creates no list, so the field keeps its prior value (null on a new
            // object) rather than becoming an empty list.
            if (len > 0) {
                nextUsers_ = new ArrayList<DocumentUser>(len);
            }

            for (int i = 0; i < len; i++) {
                // Each element is a new instance filled by its own unpackData, which reads its
                // bytes from the same stream in order.
                DocumentUser element = new DocumentUser();
                element.unpackData(in);
                nextUsers_.add(element);
            }
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            refNo_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            title_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len = in.getInt();
            if (len > 10485760 || len < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (len > 0) {
                opers_ = new ArrayList<Integer>(len);
            }

            for (int i = 0; i < len; i++) {
                Integer element;
                // Each int read is boxed before it is added.
                element = Integer.valueOf(in.getInt());
                opers_.add(element);
            }
        }

        // The optional fields are read only when the count reaches them; the ones left unread keep
        // their current values.
        if (elemCount >= 6) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len = in.getInt();
            if (len > 10485760 || len < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (len > 0) {
                fields_ = new ArrayList<DocumentField>(len);
            }

            for (int i = 0; i < len; i++) {
                DocumentField element = new DocumentField();
                element.unpackData(in);
                fields_.add(element);
            }
        }

        if (elemCount >= 7) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len = in.getInt();
            if (len > 10485760 || len < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (len > 0) {
                addUsers_ = new ArrayList<DocumentUidName>(len);
            }

            for (int i = 0; i < len; i++) {
                DocumentUidName element = new DocumentUidName();
                element.unpackData(in);
                addUsers_.add(element);
            }
        }

        if (elemCount >= 8) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            nextStepId_ = in.getInt();
        }

        if (elemCount >= 9) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            reCreate_ = in.getBoolean();
        }

        // Fields past the ninth are consumed with skipField, so the stream is left after the whole
        // struct.
        for (int i = 9; i < elemCount; i++) {
            in.skipField();
        }
    }

}
