/*
 * Holds a full outgoing-document record: title, reference number, status, the sending organisation
 * as a nested DocumentOutFromOrg, the receiving organisations as a DocumentOutToOrg list, and a
 * files string. packData() writes the fields in a fixed order, and the nested record and the list
 * elements pack themselves inline. size() adds up the same pieces, and unpackData() reads them
 * back in that order, handing the nested parts to their own types. fromOrg_ is created by the
 * constructor because size() and packData() call it without a null check.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOutInfo implements Packable {
    protected String title_;
    protected String refNo_;
    protected int status_;
    /**
     * Must be non-null when sizing or packing. The constructor supplies an empty one, and
     * unpackData recreates it if it has been set to null.
     */
    protected DocumentOutFromOrg fromOrg_;
    /**
     * A null list is packed as a single zero byte.
     */
    protected ArrayList<DocumentOutToOrg> toOrgs_;
    protected String files_;

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(6);
        list.add("title");
        list.add("refNo");
        list.add("status");
        list.add("fromOrg");
        list.add("toOrgs");
        list.add("files");
        return list;
    }

    public DocumentOutInfo() {
        this.fromOrg_ = new DocumentOutFromOrg();
    }

    public String getTitle() {
        return this.title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public String getRefNo() {
        return this.refNo_;
    }

    public void setRefNo(String refNo) {
        this.refNo_ = refNo;
    }

    public int getStatus() {
        return this.status_;
    }

    public void setStatus(int status) {
        this.status_ = status;
    }

    public DocumentOutFromOrg getFromOrg() {
        return this.fromOrg_;
    }

    public void setFromOrg(DocumentOutFromOrg fromOrg) {
        this.fromOrg_ = fromOrg;
    }

    public ArrayList<DocumentOutToOrg> getToOrgs() {
        return this.toOrgs_;
    }

    public void setToOrgs(ArrayList<DocumentOutToOrg> toOrgs) {
        this.toOrgs_ = toOrgs;
    }

    public String getFiles() {
        return this.files_;
    }

    public void setFiles(String files) {
        this.files_ = files;
    }

    @Override
    public int size() {
        // The 8 is the field-count byte, six field tags and the list element tag. fromOrg_.size()
        // already includes the nested record's own count and tags, which vary with how many of its
        // optional fields are trimmed.
        int size = 8 + MessagePacker.sizeOfString(this.title_) + MessagePacker.sizeOfString(this.refNo_) + MessagePacker.sizeOfInt(this.status_) + this.fromOrg_.size();
        if (this.toOrgs_ == null) {
            ++size;
        } else {
            size += MessagePacker.sizeOfInt(this.toOrgs_.size());

            for (int index = 0; index < this.toOrgs_.size(); ++index) {
                size += this.toOrgs_.get(index).size();
            }
        }

        // files is the last known field and comes after the variable-length list.
        size += MessagePacker.sizeOfString(this.files_);
        return size;
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.putByte((byte) 6);
        packer.putByte((byte) 3);
        packer.putString(this.title_);
        packer.putByte((byte) 3);
        packer.putString(this.refNo_);
        packer.putByte((byte) 2);
        packer.putInt(this.status_);
        // Tag 6 marks a nested record; DocumentOutFromOrg then writes its own field count and
        // fields.
        packer.putByte((byte) 6);
        this.fromOrg_.packData(packer);
        // The list tag and the element tag precede the count, as in DocumentOutFromBasic.
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (this.toOrgs_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(this.toOrgs_.size());

            for (int index = 0; index < this.toOrgs_.size(); ++index) {
                this.toOrgs_.get(index).packData(packer);
            }
        }

        packer.putByte((byte) 3);
        packer.putString(this.files_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.getByte();
        if (fieldCount < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                this.title_ = packer.getString();
                if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                    this.refNo_ = packer.getString();
                    if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                        this.status_ = packer.getInt();
                        if (MessagePacker.matchType(packer.getField().baseType, (byte) 6)) {
                            // Reuses the existing nested object, so optional fields absent from
                            // the incoming record keep that object's current values.
                            if (this.fromOrg_ == null) {
                                this.fromOrg_ = new DocumentOutFromOrg();
                            }

                            this.fromOrg_.unpackData(packer);
                            if (MessagePacker.matchType(packer.getField().baseType, (byte) 4)) {
                                int count = packer.getInt();
                                // Counts outside 0 to 10485760 fail with PACK_LENGTH_ERROR.
                                if (count <= 10485760 && count >= 0) {
                                    // A zero count leaves toOrgs_ unchanged rather than setting an
                                    // empty list.
                                    if (count > 0) {
                                        this.toOrgs_ = new ArrayList(count);
                                    }

                                    for (int index = 0; index < count; ++index) {
                                        DocumentOutToOrg org = new DocumentOutToOrg();
                                        org.unpackData(packer);
                                        this.toOrgs_.add(org);
                                    }

                                    // files must follow the list and must carry a string tag.
                                    if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                                        this.files_ = packer.getString();

                                        // skip fields added by newer protocol versions
                                        for (int skipIndex = 6; skipIndex < fieldCount; ++skipIndex) {
                                            packer.skipField();
                                        }

                                    } else {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    }
                                } else {
                                    throw new PackException(3, "PACK_LENGTH_ERROR");
                                }
                            } else {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                        } else {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                    } else {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        }
    }
}
