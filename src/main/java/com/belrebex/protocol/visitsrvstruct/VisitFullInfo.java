/*
 * Holds five values (a long id, an int type code, a String code and two nested structs) and
 * converts them to and from the packer's tagged binary stream. packData writes a field-count
 * header and then a type tag before each value. unpackData reads the header, checks each tag in
 * the same order and assigns each field as it goes. The nested VisitCheckInDetail and VisitDetail
 * objects write and read their own parts of the same packer stream.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VisitFullInfo implements PackStruct {

    /**
     * Field names in the same order that packData writes them and unpackData reads them; each call
     * builds a new list.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(5);
        list.add("did");
        list.add("visitType");
        list.add("verificationCode");
        list.add("checkInDetail");
        list.add("detail");
        return list;
    }

    protected long did_;

    public long getDid() {
        return did_;
    }

    public void setDid(long _did) {
        did_ = _did;
    }

    protected int visitType_;

    public int getVisitType() {
        return visitType_;
    }

    public void setVisitType(int _visitType) {
        visitType_ = _visitType;
    }

    protected String verificationCode_;

    public String getVerificationCode() {
        return verificationCode_;
    }

    public void setVerificationCode(String _verificationCode) {
        verificationCode_ = _verificationCode;
    }

    /**
     * Starts as an empty instance so that size() and packData have an object to call into;
     * unpackData fills this existing object rather than replacing it.
     */
    protected VisitCheckInDetail checkInDetail_ = new VisitCheckInDetail();

    public VisitCheckInDetail getCheckInDetail() {
        return checkInDetail_;
    }

    public void setCheckInDetail(VisitCheckInDetail _checkInDetail) {
        checkInDetail_ = _checkInDetail;
    }

    protected VisitDetail detail_ = new VisitDetail();

    public VisitDetail getDetail() {
        return detail_;
    }

    public void setDetail(VisitDetail _detail) {
        detail_ = _detail;
    }

    /**
     * <P>Encoded bytes:</P>
     * <TABLE border=1>
     * <thead><TR><TH>Field Name</TH><TH>Field Type</TH></TR></thead>
     * <TBODY>
     * <TR><TD>did</TD><TD>long</TD></TR>
     * <TR><TD>visitType</TD><TD>int</TD></TR>
     * <TR><TD>verificationCode</TD><TD>String</TD></TR>
     * <TR><TD>checkInDetail</TD><TD>VisitCheckInDetail</TD></TR>
     * <TR><TD>detail</TD><TD>VisitDetail</TD></TR>
     * </TBODY>
     * </TABLE>
     */
    @Override
    public int size() {
        // The constant 6 matches the six writeTag calls in packData (the count header plus one tag
        // per field); the nested structs add their own sizes.
        return MessagePacker.sizeOf(did_) + 6 + MessagePacker.sizeOf(visitType_) + MessagePacker.sizeOf(verificationCode_) + checkInDetail_.size() + detail_.size();
    }

    @Override
    public void packData(MessagePacker packer) {
        // Field-count header, 5, which unpackData reads back with readLength.
        packer.writeTag((byte) 5);
        // Each value follows a type tag: 2 before the long and the int, 3 before the String, 6
        // before each nested struct.
        packer.writeTag((byte) 2);
        packer.writeLong(did_);
        packer.writeTag((byte) 2);
        packer.writeInt(visitType_);
        packer.writeTag((byte) 3);
        packer.writeString(verificationCode_);
        packer.writeTag((byte) 6);
        checkInDetail_.packData(packer);
        packer.writeTag((byte) 6);
        detail_.packData(packer);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        final byte _length = packer.readLength();
        // A header below 5 means a required field is absent, so decoding stops with error code 3.
        if (_length < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each tag is checked before its value is read; a mismatch throws code 5, and any fields
        // read before it stay overwritten.
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        did_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        visitType_ = packer.readInt();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        verificationCode_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A null left by setCheckInDetail(null) is replaced so the nested decode has an object to
        // fill.
        if (null == checkInDetail_) {
            checkInDetail_ = new VisitCheckInDetail();
        }
        checkInDetail_.unpackData(packer);
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (null == detail_) {
            detail_ = new VisitDetail();
        }
        detail_.unpackData(packer);
        // Extra trailing fields are skipped, so a header of 7 skips two fields and still decodes.
        for (int i = 5; i < _length; ++i) {
            packer.skipField();
        }
    }

}
