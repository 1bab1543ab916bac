/*
 * Holds one document's summary record (id, title, signer and creator ids and names, two timestamps
 * and an integer status) and converts it to and from the MessagePacker byte format. size()
 * predicts the exact byte count that packData() writes, so a caller can allocate a buffer of that
 * length before packing. unpackData() reads the same layout back and checks each field's tag
 * before taking its value. DocumentHunanClient decodes list replies by calling unpackData() once
 * per element on one shared reader, so each call must consume exactly one record.
 */
package com.belrebex.protocol.documenthunan;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentBasic implements Packable
{
    protected long		id_;		// 文档id
    protected String	title_;		// 题目
    protected String	signUid_;	// 签收人id
    protected String	signName_;	// 签收人名字
    protected long		signTime_;	// 签收时间
    protected String	createUid_;	// 创建人id
    protected String	createName_;	// 创建人名字
    protected long		createTime_;	// 创建时间
    protected int		status_;	// 状态

    /**
     * Builds a new list on every call, holding the nine field names in the same order in which
     * packData writes the fields and unpackData reads them.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> fieldNameList = new ArrayList<String>(9);
        fieldNameList.add("id");
        fieldNameList.add("title");
        fieldNameList.add("signUid");
        fieldNameList.add("signName");
        fieldNameList.add("signTime");
        fieldNameList.add("createUid");
        fieldNameList.add("createName");
        fieldNameList.add("createTime");
        fieldNameList.add("status");
        return fieldNameList;
    }

    public DocumentBasic() {
    }

    public long getId() {
        return id_;
    }

    public void setId(long v) {
        this.id_ = v;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String v) {
        this.title_ = v;
    }

    public String getSignUid() {
        return signUid_;
    }

    public void setSignUid(String v) {
        this.signUid_ = v;
    }

    public String getSignName() {
        return signName_;
    }

    public void setSignName(String v) {
        this.signName_ = v;
    }

    public long getSignTime() {
        return signTime_;
    }

    public void setSignTime(long v) {
        this.signTime_ = v;
    }

    public String getCreateUid() {
        return createUid_;
    }

    public void setCreateUid(String v) {
        this.createUid_ = v;
    }

    public String getCreateName() {
        return createName_;
    }

    public void setCreateName(String v) {
        this.createName_ = v;
    }

    public long getCreateTime() {
        return createTime_;
    }

    public void setCreateTime(long v) {
        this.createTime_ = v;
    }

    public int getStatus() {
        return status_;
    }

    public void setStatus(int v) {
        this.status_ = v;
    }

    @Override
    public int size() {
        // The total is one byte for the leading field count, then one tag byte plus the value's
        // encoded size for each of the nine fields, so it comes to 10 plus the nine value sizes;
        // it must stay in step with packData because callers size the output buffer from it.
        int retsize = 0;

        // 字段个数
        retsize += 1;

        retsize += 1;
        retsize += MessagePacker.sizeLong(id_);
        retsize += 1;
        retsize += MessagePacker.sizeString(title_);
        retsize += 1;
        retsize += MessagePacker.sizeString(signUid_);
        retsize += 1;
        retsize += MessagePacker.sizeString(signName_);
        retsize += 1;
        retsize += MessagePacker.sizeLong(signTime_);
        retsize += 1;
        retsize += MessagePacker.sizeString(createUid_);
        retsize += 1;
        retsize += MessagePacker.sizeString(createName_);
        retsize += 1;
        retsize += MessagePacker.sizeLong(createTime_);
        retsize += 1;
        retsize += MessagePacker.sizeInt(status_);

        return retsize;
    }

    @Override
    public void packData(MessagePacker out) {
        // The field count 9 goes first; after it each field is a tag byte followed by its value,
        // with strings tagged 3 and the long and int values tagged 2, in the fixed order also used
        // by unpackData and names().
        out.putByte((byte) 9);

        out.putByte((byte) 2);
        out.putLong(id_);

        out.putByte((byte) 3);
        out.putString(title_);

        out.putByte((byte) 3);
        out.putString(signUid_);

        out.putByte((byte) 3);
        out.putString(signName_);

        out.putByte((byte) 2);
        out.putLong(signTime_);

        out.putByte((byte) 3);
        out.putString(createUid_);

        out.putByte((byte) 3);
        out.putString(createName_);

        out.putByte((byte) 2);
        out.putLong(createTime_);

        // status_ shares tag 2 with the long fields but is written with putInt and sized with
        // sizeInt, so the reader has to use getInt for it.
        out.putByte((byte) 2);
        out.putInt(status_);
    }

    @Override
    public void unpackData(MessagePacker in) throws PackException {
        // The count is a signed Java byte, so a stored value above 127 reads as negative and fails
        // the check below just like any count under 9.
        byte packFieldNum = in.getByte();

        // A count under nine stops decoding with a length error before any field of this record is
        // assigned.
        if (packFieldNum < 9)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // 0 转换元素id_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 2)) {
            // A tag that does not match throws at once; fields already decoded in this call keep
            // their new values and the remaining fields are left unchanged.
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            id_ =  in.getLong();
        }

        // 1 转换元素title_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            title_ =  in.getString();
        }

        // 2 转换元素signUid_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            signUid_ =  in.getString();
        }

        // 3 转换元素signName_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            signName_ =  in.getString();
        }

        // 4 转换元素signTime_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            signTime_ =  in.getLong();
        }

        // 5 转换元素createUid_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            createUid_ =  in.getString();
        }

        // 6 转换元素createName_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            createName_ =  in.getString();
        }

        // 7 转换元素createTime_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            createTime_ =  in.getLong();
        }

        // 8 转换元素status_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            status_ =  in.getInt();
        }

        // A sender may append fields beyond the nine known ones; skipField consumes each extra so
        // the reader stops at the end of this record, which keeps records read back to back from
        // one list aligned.
        for (byte i = 9; i < packFieldNum; i++) {
            in.skipField();
        }
    }

}
