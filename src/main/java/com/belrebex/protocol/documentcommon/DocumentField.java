/*
 * Holds a field record (an int id, a name, an alias, a flag, a list of ints and two further
 * strings) and converts it to and from MessagePacker's tagged binary form. packData and size()
 * first work out how many leading fields to send, dropping trailing ones that still hold defaults,
 * then write or count the fields in a fixed order up to that point. unpackData reads the count
 * byte and stops after that many fields, so omitted fields keep their initial values. It also
 * skips any fields past the seventh.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentField implements Packable {


    protected int fieldId_;


    protected String fieldName_;


    /**
     * Defaults to "" rather than null, so an unset alias can be dropped from the end of the
     * message.
     */
    protected String aliasName_ = "";


    protected boolean isFill_ = false;


    /**
     * Null is the default that lets this field be omitted. When it is sent while null, it goes out
     * as a single 0 byte.
     */
    protected ArrayList<Integer> fillSteps_;


    protected String property_ = "";


    protected String value_ = "";


    /**
     * Wire field names in packing order, returned as a new list on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(7);
        names.add("fieldId");
        names.add("fieldName");
        names.add("aliasName");
        names.add("isFill");
        names.add("fillSteps");
        names.add("property");
        names.add("value");
        return names;
    }


    /**
     * @return fieldId
     */
    public int getFieldId() {
        return fieldId_;
    }

    /**
     * @param fieldId 要设置的 fieldId
     */
    public void setFieldId(int fieldId) {
        this.fieldId_ = fieldId;
    }


    /**
     * @return fieldName
     */
    public String getFieldName() {
        return fieldName_;
    }

    /**
     * @param fieldName 要设置的 fieldName
     */
    public void setFieldName(String fieldName) {
        this.fieldName_ = fieldName;
    }


    /**
     * @return aliasName
     */
    public String getAliasName() {
        return aliasName_;
    }

    /**
     * @param aliasName 要设置的 aliasName
     */
    public void setAliasName(String aliasName) {
        this.aliasName_ = aliasName;
    }


    /**
     * @return isFill
     */
    public boolean getIsFill() {
        return isFill_;
    }

    /**
     * @param isFill 要设置的 isFill
     */
    public void setIsFill(boolean isFill) {
        this.isFill_ = isFill;
    }


    /**
     * @return fillSteps
     */
    public ArrayList<Integer> getFillSteps() {
        return fillSteps_;
    }

    /**
     * @param fillSteps 要设置的 fillSteps
     */
    public void setFillSteps(ArrayList<Integer> fillSteps) {
        this.fillSteps_ = fillSteps;
    }


    /**
     * @return property
     */
    public String getProperty() {
        return property_;
    }

    /**
     * @param property 要设置的 property
     */
    public void setProperty(String property) {
        this.property_ = property;
    }


    /**
     * @return value
     */
    public String getValue() {
        return value_;
    }

    /**
     * @param value 要设置的 value
     */
    public void setValue(String value) {
        this.value_ = value;
    }


    @Override
    public int size() {
        int retval = 0;
        int validFieldSize = 0;
        // The field count is cut back from the end only while each trailing field holds its
        // default. A non-empty value_ forces all 7, and so does a null value_, because
        // "".equals(null) is false. Example: value_ and property_ empty, fillSteps_ null, isFill_
        // true gives 6, 5, 4 and stops, so only fieldId, fieldName, aliasName and isFill are sent.
        if ("".equals(value_)) {
            validFieldSize = 6;
            if ("".equals(property_)) {
                validFieldSize--;
                if (fillSteps_ == null) {
                    validFieldSize--;
                    if (!isFill_) {
                        validFieldSize--;
                        if ("".equals(aliasName_)) {
                            validFieldSize--;
                        }
                    }
                }
            }
        } else {
            validFieldSize = 7;
        }
        // This must follow the same cascade as packData, so the predicted byte count matches what
        // is written.
        retval += 1; // 字段个数 size
        retval += 1;
        retval += MessagePacker.intSize(this.fieldId_);
        retval += 1;
        retval += MessagePacker.stringSize(this.fieldName_);
        if (validFieldSize == 2) return retval;

        retval += 1;
        retval += MessagePacker.stringSize(this.aliasName_);

        if (validFieldSize == 3) return retval;
        // The boolean is counted as its tag byte plus one byte of value.
        retval += 1;
        retval += 1;

        if (validFieldSize == 4) return retval;
        // A list takes two tag bytes: the list tag and the element tag.
        retval += 1;

        retval += 1;
        // A null list costs one byte. Otherwise it costs the int-encoded count plus each element's
        // int size.
        if (this.fillSteps_ == null) {
            retval++;
        } else {
            retval += MessagePacker.intSize(this.fillSteps_.size());
            for (int i = 0; i < this.fillSteps_.size(); i++) {
                retval += MessagePacker.intSize(this.fillSteps_.get(i));
            }
        }

        if (validFieldSize == 5) return retval;
        retval += 1;
        retval += MessagePacker.stringSize(this.property_);

        if (validFieldSize == 6) return retval;
        retval += 1;
        retval += MessagePacker.stringSize(this.value_);

        return retval;
    }

    @Override
    public void packData(MessagePacker packer) {
        int validFieldSize = 0;
        // The cascade stops at the first trailing field that differs from its default. A field is
        // sent whenever any later one is, even if it holds its default itself.
        if ("".equals(value_)) {
            validFieldSize = 6;
            if ("".equals(property_)) {
                validFieldSize--;
                if (fillSteps_ == null) {
                    validFieldSize--;
                    if (!isFill_) {
                        validFieldSize--;
                        if ("".equals(aliasName_)) {
                            validFieldSize--;
                        }
                    }
                }
            }
        } else {
            validFieldSize = 7;
        }
        // Never below 2, because fieldId_ and fieldName_ are always written.
        packer.putByte((byte) validFieldSize);

        packer.putByte((byte) 2);
        packer.putInt(this.fieldId_);

        packer.putByte((byte) 3);
        packer.putString(this.fieldName_);

        if (validFieldSize == 2) return;

        packer.putByte((byte) 3);
        packer.putString(this.aliasName_);


        if (validFieldSize == 3) return;

        packer.putByte((byte) 1);
        packer.putBoolean(this.isFill_);


        if (validFieldSize == 4) return;

        packer.putByte((byte) 4);
        // Element tag 2 marks the list as holding plain ints, each written directly with putInt.
        packer.putByte((byte) 2);
        if (this.fillSteps_ == null) {
            // A single 0 byte stands in for the count of a null list.
            packer.putByte((byte) 0);
        } else {
            packer.putInt(this.fillSteps_.size());
            for (int i = 0; i < this.fillSteps_.size(); i++) {
                packer.putInt(this.fillSteps_.get(i));
            }

        }


        if (validFieldSize == 5) return;

        packer.putByte((byte) 3);
        packer.putString(this.property_);


        if (validFieldSize == 6) return;

        packer.putByte((byte) 3);
        packer.putString(this.value_);


    }


    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte dataSize = packer.getByte();
        // fieldId_ and fieldName_ are mandatory, so fewer than two fields fail with code 3.
        if (dataSize < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.fieldId_ = packer.getInt();
        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.fieldName_ = packer.getString();

        // Each check below returns once the sender's field count is reached, so the remaining
        // fields keep their current values.
        if (dataSize < 3) return;


        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.aliasName_ = packer.getString();

        if (dataSize < 4) return;


        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isFill_ = packer.getBoolean();

        if (dataSize < 5) return;


        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int fillSteps_Size = packer.getInt();
        // Counts outside 0 to 10485760 (10 * 1024 * 1024) fail with code 3 before any list is
        // allocated.
        if (fillSteps_Size > 10 * 1024 * 1024 || fillSteps_Size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count leaves fillSteps_ unchanged, which on a fresh object means it stays null.
        if (fillSteps_Size > 0) fillSteps_ = new ArrayList<Integer>(fillSteps_Size);
        for (int i = 0; i < fillSteps_Size; i++) {
            Integer fillSteps_Item;
            fillSteps_Item = new Integer(packer.getInt());
            fillSteps_.add(fillSteps_Item);
        }

        if (dataSize < 6) return;


        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.property_ = packer.getString();

        if (dataSize < 7) return;


        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.value_ = packer.getString();


        // Fields beyond the seventh are skipped to keep the stream aligned for the data that
        // follows.
        for (int i = 7; i < dataSize; i++) {
            packer.skipField();
        }

    }


}
