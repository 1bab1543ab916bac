/*
 * Holds an organisation authorisation record and serialises it through MessagePacker as a count
 * byte followed by type-tagged values. The four leading strings are always written. authStatus,
 * accountId and seal form an optional tail that packData trims from the end while each trailing
 * value still equals its default (1 or an empty string). size() makes the same trimming decision
 * so that its byte count follows what packData writes. unpackData reads the same order back and
 * fills only as many fields as the count covers.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class AuthInfo implements PackStruct {
    protected String orgName_;
    protected String creditCode_;
    protected String leagalPersonName_;
    protected String leagalPersonCode_;
    /**
     * The default 1 is exactly the value packData treats as omittable. A record unpacked with
     * fewer than five items keeps whatever authStatus_ already holds.
     */
    protected int authStatus_ = 1;
    /**
     * accountId_ and seal_ start as empty strings so that the "".equals checks treat an untouched
     * field as default. A null value is not equal to "", so it stops the trimming and gets
     * written.
     */
    protected String accountId_ = "";
    protected String seal_ = "";

    /**
     * Returns a new list of the wire field names in the same order packData writes them and
     * unpackData reads them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> tmp = new ArrayList(7);
        tmp.add("orgName");
        tmp.add("creditCode");
        tmp.add("leagalPersonName");
        tmp.add("leagalPersonCode");
        tmp.add("authStatus");
        tmp.add("accountId");
        tmp.add("seal");
        return tmp;
    }

    public String getOrgName() {
        return this.orgName_;
    }

    public void setOrgName(String v) {
        this.orgName_ = v;
    }

    public String getCreditCode() {
        return this.creditCode_;
    }

    public void setCreditCode(String v) {
        this.creditCode_ = v;
    }

    public String getLeagalPersonName() {
        return this.leagalPersonName_;
    }

    public void setLeagalPersonName(String v) {
        this.leagalPersonName_ = v;
    }

    public String getLeagalPersonCode() {
        return this.leagalPersonCode_;
    }

    public void setLeagalPersonCode(String v) {
        this.leagalPersonCode_ = v;
    }

    public int getAuthStatus() {
        return this.authStatus_;
    }

    public void setAuthStatus(int v) {
        this.authStatus_ = v;
    }

    public String getAccountId() {
        return this.accountId_;
    }

    public void setAccountId(String v) {
        this.accountId_ = v;
    }

    public String getSeal() {
        return this.seal_;
    }

    public void setSeal(String v) {
        this.seal_ = v;
    }

    /**
     * Mirrors packData, so any layout change there needs the same change here. The 5 covers the
     * count byte plus the type bytes of the four required strings. The switch falls through:
     * mod_idx 0 counts all three optional fields, 1 counts accountId and authStatus, 2 counts only
     * authStatus, and 3 counts none. Each counted field adds one type byte plus its value size.
     */
    @Override
    public int size() {
        // count of trailing optional fields left out because they hold their defaults
        byte mod_idx = 0;
        if("".equals(this.seal_)) {
            mod_idx = (byte)(mod_idx + 1);
            if("".equals(this.accountId_)) {
                mod_idx = (byte)(mod_idx + 1);
                if(this.authStatus_ == 1) {
                    mod_idx = (byte)(mod_idx + 1);
                }
            }
        }

        int size = 5;
        size += MessagePacker.stringSize(this.orgName_);
        size += MessagePacker.stringSize(this.creditCode_);
        size += MessagePacker.stringSize(this.leagalPersonName_);
        size += MessagePacker.stringSize(this.leagalPersonCode_);
        switch(mod_idx) {
            case 0:
                ++size;
                size += MessagePacker.stringSize(this.seal_);
            case 1:
                ++size;
                size += MessagePacker.stringSize(this.accountId_);
            case 2:
                ++size;
                size += MessagePacker.intSize(this.authStatus_);
            default:
                return size;
        }
    }

    @Override
    public void packData(MessagePacker pak) {
        // count of trailing optional fields left out because they hold their defaults
        byte mod_idx = 0;
        if("".equals(this.seal_)) {
            mod_idx = (byte)(mod_idx + 1);
            if("".equals(this.accountId_)) {
                mod_idx = (byte)(mod_idx + 1);
                if(this.authStatus_ == 1) {
                    mod_idx = (byte)(mod_idx + 1);
                }
            }
        }

        // The count byte is 7 minus the number of trimmed fields, so it is 4 to 7. Example: seal
        // "", accountId "a1" and authStatus 1 give mod_idx 1 and a count of 6. authStatus is
        // written even though it is 1, because trimming stops at the first non-default field from
        // the end.
        pak.putByte((byte)(7 - mod_idx));
        pak.putByte((byte)3);
        pak.putString(this.orgName_);
        pak.putByte((byte)3);
        pak.putString(this.creditCode_);
        pak.putByte((byte)3);
        pak.putString(this.leagalPersonName_);
        pak.putByte((byte)3);
        pak.putString(this.leagalPersonCode_);
        // The nested checks write the tail in declaration order and stop where the trimmed suffix
        // begins.
        if(mod_idx < 3) {
            pak.putByte((byte)2);
            pak.putInt(this.authStatus_);
            if(mod_idx < 2) {
                pak.putByte((byte)3);
                pak.putString(this.accountId_);
                if(mod_idx < 1) {
                    pak.putByte((byte)3);
                    pak.putString(this.seal_);
                }
            }
        }
    }

    /**
     * Reads the count byte and rejects fewer than four items with PACK_LENGTH_ERROR. The type byte
     * of every field is checked before its value is read, and a mismatch throws
     * PACK_TYPEMATCH_ERROR.
     */
    @Override
    public void unpackData(MessagePacker pak) throws PackException {
        byte item_num = pak.unpackByte();
        if(item_num < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                this.orgName_ = pak.unpackString();
                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    this.creditCode_ = pak.unpackString();
                    if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        this.leagalPersonName_ = pak.unpackString();
                        int idx;
                        if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        } else {
                            this.leagalPersonCode_ = pak.unpackString();
                            idx = 4;
                            // Optional fields are read only as far as item_num reaches. Fields
                            // that were not sent keep their current values, which on a new object
                            // are the declared defaults, matching what the sender trimmed.
                            if(item_num >= 5) {
                                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)2)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }

                                this.authStatus_ = pak.unpackInt();
                                ++idx;
                                if(item_num >= 6) {
                                    if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    }

                                    this.accountId_ = pak.unpackString();
                                    ++idx;
                                    if(item_num >= 7) {
                                        if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        }

                                        this.seal_ = pak.unpackString();
                                        ++idx;
                                    }
                                }
                            }

                            // Items beyond the seven known here are passed over one by one with
                            // skipField, so a message carrying extra trailing fields still parses.
                            if(idx < item_num) {
                                do {
                                    pak.skipField();
                                    ++idx;
                                } while(idx < item_num);
                            }

                        }
                    }
                }
            }
        }
    }
}
