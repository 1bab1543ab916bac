/*
 * Attachment holds four strings (digest, type, extra, url) and serializes them through
 * MessagePacker. size predicts the byte count, packData writes the bytes and unpackData reads them
 * back. The data starts with a count byte, and each field follows as a type byte (3 for strings)
 * and its value. Trailing empty strings are left out of the count, so unpackData fills only as
 * many fields as were sent, in order, and skips any beyond four. size and packData must therefore
 * compute the same count and walk the same fields.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class Attachment implements Packable {
    
    /**
     * The fields start as empty strings, so a new object trims down to a count of 0 and packs as a
     * single byte.
     */
    public Attachment() {
        this.digest_ = "";
        this.type_ = "";
        this.extra_ = "";
        this.url_ = "";
    }
    
    /**
     * Returns a new list each call, with the names in the same order the fields are packed.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("digest");
        names.add("type");
        names.add("extra");
        names.add("url");
        return names;
    }

    
    public String getDigest() {
        return digest_;
    }

    public void setDigest(String digest) {
        this.digest_ = digest;
    }

    
    public String getType() {
        return type_;
    }

    public void setType(String type) {
        this.type_ = type;
    }

    
    public String getExtra() {
        return extra_;
    }

    public void setExtra(String extra) {
        this.extra_ = extra;
    }

    
    public String getUrl() {
        return url_;
    }

    public void setUrl(String url) {
        this.url_ = url;
    }
    
    
    
    @Override
    public int size() {
        // number of fields to write; trailing empty strings are left out
        byte flag = (byte) 4;
        // The count goes down from 4 while trailing fields are empty and stops at the first
        // non-empty one. For example, digest "a", type "", extra "x" and url "" give 3, so digest,
        // the empty type and extra are all written and only url is dropped.
        if ("".equals(url_)) {
            --flag;
            if ("".equals(extra_)) {
                --flag;
                if ("".equals(type_)) {
                    --flag;
                    if ("".equals(digest_)) {
                        --flag;
                    }
                }
            }
        }
        
        // Starts at 1 for the count byte. Each counted field adds 1 type byte plus its string
        // size, mirroring the writes in packData step for step.
        int len = 1;
        if (0 != flag) {
            //digest : string(3:STRING)
            len += 1 + MessagePacker.sizeOfString(digest_);
            if (1 != flag) {
                //type : string(3:STRING)
                len += 1 + MessagePacker.sizeOfString(type_);
                if (2 != flag) {
                    //extra : string(3:STRING)
                    len += 1 + MessagePacker.sizeOfString(extra_);
                    if (3 != flag) {
                        //url : string(3:STRING)
                        len += 1 + MessagePacker.sizeOfString(url_);
                    }
                }
            }
        }
        return len;
    }
    
    /**
     * Repeats the count calculation from size; the two must stay identical so the bytes written
     * match the length size reports.
     */
    @Override
    public void packData(MessagePacker packer) {
        // number of fields to write; trailing empty strings are left out
        byte flag = (byte) 4;
        if ("".equals(url_)) {
            --flag;
            if ("".equals(extra_)) {
                --flag;
                if ("".equals(type_)) {
                    --flag;
                    if ("".equals(digest_)) {
                        --flag;
                    }
                }
            }
        }
        
        // The count byte goes first; unpackData reads it back as total to know how many fields
        // follow.
        packer.writeByte(flag);
        if (0 != flag) {
            //digest : string(3:STRING)
            packer.writeByte((byte) 3);
            packer.writeString(digest_);
            if (1 != flag) {
                //type : string(3:STRING)
                packer.writeByte((byte) 3);
                packer.writeString(type_);
                if (2 != flag) {
                    //extra : string(3:STRING)
                    packer.writeByte((byte) 3);
                    packer.writeString(extra_);
                    if (3 != flag) {
                        //url : string(3:STRING)
                        packer.writeByte((byte) 3);
                        packer.writeString(url_);
                    }
                }
            }
        }        
    }
    
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte total = packer.readByte();
        int pos = 0;
        // Fields are read in declaration order for as many as total allows. Fields that were not
        // sent keep their current values, which are empty strings on a new object.
        if (total >= pos+1) {
            // Every field must carry the string type code, otherwise PACK_TYPEMATCH_ERROR is
            // thrown and the remaining bytes stay unread.
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            digest_ = packer.readString();
            ++pos;
            if (total >= pos+1) {
                if(!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                type_ = packer.readString();
                ++pos;
                if (total >= pos+1) {
                    if(!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    extra_ = packer.readString();
                    ++pos;
                    if (total >= pos+1) {
                        if(!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        url_ = packer.readString();
                        ++pos;
                    }
                }
            }
        }
        // Any fields past the four known ones are skipped: for example, a total of 6 leaves pos at
        // 4 and skips 2.
        while (pos < total) {
            packer.skipField();
            ++pos;
        }
    }
    
    protected String digest_;
    protected String type_;
    protected String extra_;
    protected String url_;
}
