/*
 * Request body for the shareMail call: five email strings and a list of FileInfo images, with
 * methods to size, write and read them in the packer format. EmailShareClient allocates size()
 * plus two bytes before calling packData(), so both must count the same bytes. unpackData() reads
 * the fields back in the order packData() writes them and decodes each list element through
 * FileInfo.unpackData().
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class EmailShareReq implements Packable {

  protected String emailKey_;
  protected String subject_;
  protected String fromName_;
  protected String fromAddress_;
  protected String body_;
  protected ArrayList<FileInfo> images_;

  /**
   * Field names in packing order.
   */
  public static ArrayList<String> names(){
    ArrayList<String> fieldNames = new ArrayList<String>(6);
    fieldNames.add("emailKey");
    fieldNames.add("subject");
    fieldNames.add("fromName");
    fieldNames.add("fromAddress");
    fieldNames.add("body");
    fieldNames.add("images");
    return fieldNames;
  }

  public String getEmailKey() { return emailKey_; }
  public void setEmailKey(String emailKey) { this.emailKey_ = emailKey; }

  public String getSubject() { return subject_; }
  public void setSubject(String subject) { this.subject_ = subject; }

  public String getFromName() { return fromName_; }
  public void setFromName(String fromName) { this.fromName_ = fromName; }

  public String getFromAddress() { return fromAddress_; }
  public void setFromAddress(String fromAddress) { this.fromAddress_ = fromAddress; }

  public String getBody() { return body_; }
  public void setBody(String body) { this.body_ = body; }

  public ArrayList<FileInfo> getImages() { return images_; }
  public void setImages(ArrayList<FileInfo> images) { this.images_ = images; }

  @Override
  public int size() {
    // 8 is the field-count byte, one tag byte for each of the five strings, and the list's two
    // tags. A null list adds 1 for its zero byte, while a non-null list adds its int count's size
    // and each FileInfo's size.
    int __ret = 8;
    __ret += MessagePacker.stringSize(emailKey_);
    __ret += MessagePacker.stringSize(subject_);
    __ret += MessagePacker.stringSize(fromName_);
    __ret += MessagePacker.stringSize(fromAddress_);
    __ret += MessagePacker.stringSize(body_);
    if (images_ == null) {
      ++__ret;
    } else {
      __ret += MessagePacker.intSize(images_.size());
      for (int __ix = 0; __ix < images_.size(); ++__ix) {
        __ret += images_.get(__ix).size();
      }
    }
    return __ret;
  }

  @Override
  public void packData(MessagePacker __pk) {
    // field count
    __pk.putByte((byte)6);
    __pk.putByte((byte)3);
    __pk.putString(emailKey_);
    __pk.putByte((byte)3);
    __pk.putString(subject_);
    __pk.putByte((byte)3);
    __pk.putString(fromName_);
    __pk.putByte((byte)3);
    __pk.putString(fromAddress_);
    __pk.putByte((byte)3);
    __pk.putString(body_);
    // Tag 4 and then 6 precede the image list, the second being the element tag.
    __pk.putByte((byte)4);
    __pk.putByte((byte)6);

    // A null list is encoded as a single zero byte, while an empty list goes through putInt(0), so
    // the two are sized differently.
    if (images_ == null) {
      __pk.putByte((byte)0);
    } else {
      __pk.putInt(images_.size());
      for (int __ix = 0; __ix < images_.size(); ++__ix) {
        images_.get(__ix).packData(__pk);
      }
    }

  }

  @Override
  public void unpackData(MessagePacker __pk) throws PackException {
    final int FIELD_COUNT = 6;
    byte __fc = __pk.getByte();

    // A short field count is rejected with code 3 before any member is touched.
    if (__fc < FIELD_COUNT) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }

    boolean __tm = false;
    // Each string field is checked for tag 3 before it is read; a mismatch throws code 5 and
    // leaves any earlier members already overwritten.
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    emailKey_ = __pk.getString();

    __tm = false;
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    subject_ = __pk.getString();

    __tm = false;
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    fromName_ = __pk.getString();

    __tm = false;
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    fromAddress_ = __pk.getString();

    __tm = false;
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    body_ = __pk.getString();

    __tm = false;
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)4)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    {
      int __msize = __pk.getInt();
      // Counts below zero or above 10485760 are rejected before the list is sized.
      if (__msize > 10485760 || __msize < 0)
        throw new PackException(3, "PACK_LENGTH_ERROR");
      // For a zero count no list is allocated, and images_ keeps whatever value it had.
      if (__msize > 0) images_ = new ArrayList<FileInfo>(__msize);

      for (int __ix = 0; __ix < __msize; ++__ix) {
        FileInfo __key = new FileInfo();
        __key.unpackData(__pk);
        images_.add(__key);
      }
    }

    // Extra trailing fields from a sender with more than six are skipped.
    for (int __ix = FIELD_COUNT; __ix < __fc; ++__ix) {
      // skip extra fields
      __pk.skipField();
    }
  }
}
