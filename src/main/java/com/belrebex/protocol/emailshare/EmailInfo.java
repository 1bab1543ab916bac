/*
 * Carries one email (key, subject, sender name and address, body) plus a list of EmailExtra
 * records, and converts it to and from the packer format. The client sizes a buffer with size()
 * before calling packData(), so the two must count the same bytes. packData() writes the six
 * fields in order and hands each list element to EmailExtra.packData(). unpackData() reads the
 * fields back in that order and builds each element through EmailExtra.unpackData().
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class EmailInfo implements Packable {

  protected String emailKey_;
  protected String subject_;
  protected String fromName_;
  protected String fromAddress_;
  protected String body_;
  protected ArrayList<EmailExtra> extras_;

  /**
   * The names follow the packing order, with the list last.
   */
  public static ArrayList<String> names(){
    ArrayList<String> fieldNames = new ArrayList<String>(6);
    fieldNames.add("emailKey");
    fieldNames.add("subject");
    fieldNames.add("fromName");
    fieldNames.add("fromAddress");
    fieldNames.add("body");
    fieldNames.add("extras");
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

  public ArrayList<EmailExtra> getExtras() { return extras_; }
  public void setExtras(ArrayList<EmailExtra> extras) { this.extras_ = extras; }

  @Override
  public int size() {
    // 8 counts the field-count byte, five string tags and the list's two leading tags; for
    // example, with extras_ null the total is 8 + 1 for the lone zero byte plus the five string
    // sizes.
    int __ret = 8;
    __ret += MessagePacker.stringSize(emailKey_);
    __ret += MessagePacker.stringSize(subject_);
    __ret += MessagePacker.stringSize(fromName_);
    __ret += MessagePacker.stringSize(fromAddress_);
    __ret += MessagePacker.stringSize(body_);
    // A null list is written as one zero byte instead of an int count, hence the single extra
    // byte.
    if (extras_ == null) {
      ++__ret;
    } else {
      __ret += MessagePacker.intSize(extras_.size());
      for (int __ix = 0; __ix < extras_.size(); ++__ix) {
        __ret += extras_.get(__ix).size();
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
    // The list is preceded by tag 4 and then 6, the tag of its elements.
    __pk.putByte((byte)4);
    __pk.putByte((byte)6);

    // Null and empty lists differ on the wire: null writes one byte, while an empty list writes an
    // int count of zero through putInt.
    if (extras_ == null) {
      __pk.putByte((byte)0);
    } else {
      __pk.putInt(extras_.size());
      for (int __ix = 0; __ix < extras_.size(); ++__ix) {
        extras_.get(__ix).packData(__pk);
      }
    }

  }

  @Override
  public void unpackData(MessagePacker __pk) throws PackException {
    final int FIELD_COUNT = 6;
    byte __fc = __pk.getByte();

    // A sender with fewer than six fields is rejected with code 3.
    if (__fc < FIELD_COUNT) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }

    boolean __tm = false;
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
      // Counts outside 0 to 10485760 fail before any allocation, so a corrupt count cannot make
      // the list reserve a huge capacity.
      if (__msize > 10485760 || __msize < 0)
        throw new PackException(3, "PACK_LENGTH_ERROR");
      // A list is created only for a positive count; with zero the loop does not run and extras_
      // keeps its prior value.
      if (__msize > 0) extras_ = new ArrayList<EmailExtra>(__msize);

      for (int __ix = 0; __ix < __msize; ++__ix) {
        EmailExtra __key = new EmailExtra();
        __key.unpackData(__pk);
        extras_.add(__key);
      }
    }

    // Trailing fields beyond the sixth are skipped one by one.
    for (int __ix = FIELD_COUNT; __ix < __fc; ++__ix) {
      // skip extra fields
      __pk.skipField();
    }
  }
}
