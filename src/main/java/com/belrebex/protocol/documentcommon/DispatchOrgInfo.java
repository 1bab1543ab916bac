/*
 * Pairs a name with a list of DocumentOrg entries and serialises both with MessagePacker. There is
 * no optional tail, so packData always writes a count of 2. size() counts the same bytes: the
 * count byte, the string's type byte, the list's two type bytes, the name, and then either one
 * byte for a null list or the element count plus each DocumentOrg's size(). unpackData reads the
 * name and the list back and skips any further items.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DispatchOrgInfo implements PackStruct {
    protected String name_;
    protected ArrayList<DocumentOrg> orgs_;

    public static ArrayList<String> names() {
        ArrayList<String> tmp = new ArrayList(2);
        tmp.add("name");
        tmp.add("orgs");
        return tmp;
    }

    public String getName() {
        return this.name_;
    }

    public void setName(String v) {
        this.name_ = v;
    }

    public ArrayList<DocumentOrg> getOrgs() {
        return this.orgs_;
    }

    public void setOrgs(ArrayList<DocumentOrg> v) {
        this.orgs_ = v;
    }

    @Override
    public int size() {
        // The 4 is the count byte, the name's type byte, and the list's two type bytes 4 and 6.
        int size = 4;
        size += MessagePacker.stringSize(this.name_);
        if(this.orgs_ == null) {
            ++size;
        } else {
            size += MessagePacker.intSize(this.orgs_.size());

            for(int i = 0; i < this.orgs_.size(); ++i) {
                size += this.orgs_.get(i).size();
            }
        }

        return size;
    }

    @Override
    public void packData(MessagePacker pak) {
        pak.putByte((byte)2);
        pak.putByte((byte)3);
        pak.putString(this.name_);
        pak.putByte((byte)4);
        pak.putByte((byte)6);
        // A null list is written as a single zero byte, matching the one byte that size() adds for
        // it.
        if(this.orgs_ == null) {
            pak.putByte((byte)0);
        } else {
            pak.putInt(this.orgs_.size());

            for(int i = 0; i < this.orgs_.size(); ++i) {
                this.orgs_.get(i).packData(pak);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker pak) throws PackException {
        byte item_num = pak.unpackByte();
        if(item_num < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                this.name_ = pak.unpackString();
                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    int s_item_number = pak.unpackInt();
                    // Accepts element counts from 0 to 10485760, and anything else throws
                    // PACK_LENGTH_ERROR. A count of 0 leaves orgs_ untouched, so a new object
                    // keeps a null list.
                    if(s_item_number <= 10485760 && s_item_number >= 0) {
                        if(s_item_number > 0) {
                            this.orgs_ = new ArrayList(s_item_number);
                        }

                        for(int j = 0; j < s_item_number; ++j) {
                            DocumentOrg org = new DocumentOrg();
                            org.unpackData(pak);
                            this.orgs_.add(org);
                        }

                        // Starts at 2 because name and orgs are the only fields read here. Any
                        // further items the sender included are skipped.
                        int idx = 2;
                        if(idx < item_num) {
                            do {
                                pak.skipField();
                                ++idx;
                            } while(idx < item_num);
                        }

                    } else {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    }
                }
            }
        }
    }
}
