/*
 * Carries the input for creating a document, a title, a list of file strings and the signer's and
 * creator's ids and names, and converts it to and from the MessagePacker byte format. size() must
 * report exactly what packData() writes, since the client allocates its request buffer from it.
 * unpackData() reads the fields back in the same order, validates each tag and skips any fields
 * beyond the six it knows. The file list is the one field whose encoding depends on its value: a
 * null list and a non-null list are written differently.
 */
package com.belrebex.protocol.documenthunan;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentCreate implements Packable
{
    protected String	title_;		// 文档标题
    protected ArrayList<String>	files_;		// 文件列表
    protected String	signUid_;	// 签收人id
    protected String	signName_;	// 签收人名字
    protected String	createUid_;	// 创建人id
    protected String	createName_;	// 创建人名字

    /**
     * Field names in the order packData writes them; a new list is built on every call.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> fieldNameList = new ArrayList<String>(6);
        fieldNameList.add("title");
        fieldNameList.add("files");
        fieldNameList.add("signUid");
        fieldNameList.add("signName");
        fieldNameList.add("createUid");
        fieldNameList.add("createName");
        return fieldNameList;
    }

    public DocumentCreate() {
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String v) {
        this.title_ = v;
    }

    public ArrayList<String> getFiles() {
        return files_;
    }

    public void setFiles(ArrayList<String> v) {
        this.files_ = v;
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

    @Override
    public int size() {
        // Worked total: one count byte, six tag bytes, one extra element-type byte for the list,
        // the list body and the five string sizes; with a null list the body is one byte, so the
        // fixed overhead is 9 bytes plus the five strings.
        int retsize = 0;

        // 字段个数
        retsize += 1;

        retsize += 1;
        retsize += MessagePacker.sizeString(title_);
        retsize += 1;
        // 元素类型
        retsize += 1;
        // A null list counts one byte here, matching the single zero byte packData writes for it,
        // while a non-null list counts its encoded size and then every string in it.
        if (files_ == null) {
            retsize += 1;
        } else {
            retsize += MessagePacker.sizeInt(files_.size());
            for (int i = 0; i < files_.size(); i++)
                retsize += MessagePacker.sizeString(files_.get(i));
        }
        retsize += 1;
        retsize += MessagePacker.sizeString(signUid_);
        retsize += 1;
        retsize += MessagePacker.sizeString(signName_);
        retsize += 1;
        retsize += MessagePacker.sizeString(createUid_);
        retsize += 1;
        retsize += MessagePacker.sizeString(createName_);

        return retsize;
    }

    @Override
    public void packData(MessagePacker out) {
        out.putByte((byte) 6);

        out.putByte((byte) 3);
        out.putString(title_);

        // The list is written as tag 4 and then a byte 3 before the count, and each string follows
        // the count without a tag of its own.
        out.putByte((byte) 4);
        out.putByte((byte) 3);
        // A null list becomes a lone zero byte in place of the count, while an empty non-null list
        // goes through putInt(0); size() branches on null in the same way so the two stay equal.
        if (files_ == null) {
            out.putByte((byte)0);
        } else {
            out.putInt(files_.size());
            for (int i = 0; i < files_.size(); i++)
                out.putString(files_.get(i));
        }

        out.putByte((byte) 3);
        out.putString(signUid_);

        out.putByte((byte) 3);
        out.putString(signName_);

        out.putByte((byte) 3);
        out.putString(createUid_);

        out.putByte((byte) 3);
        out.putString(createName_);
    }

    @Override
    public void unpackData(MessagePacker in) throws PackException {
        byte packFieldNum = in.getByte();

        if (packFieldNum < 6)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // 0 转换元素title_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            title_ =  in.getString();
        }

        // 1 转换元素files_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
        int iFiles = in.getInt();
        // A negative count or one above 10485760 is rejected before any list is allocated, so a
        // corrupt count cannot request a huge capacity.
        if (iFiles > 10485760 || iFiles < 0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // With a count of zero no list is created, so files_ keeps whatever it held before this
        // call; a positive count replaces it with a new list filled in stream order.
        if (iFiles > 0) files_ = new ArrayList<String>(iFiles);
        for (int i = 0; i < iFiles; i++) {
            String vFiles =  in.getString();
            files_.add(vFiles);
        }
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

        // 4 转换元素createUid_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            createUid_ =  in.getString();
        }

        // 5 转换元素createName_的数据类型
        if (!MessagePacker.matchType(in.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            createName_ =  in.getString();
        }

        // Fields beyond the six known ones are consumed with skipField so the reader ends at the
        // close of this record.
        for (byte i = 6; i < packFieldNum; i++) {
            in.skipField();
        }
    }

}
