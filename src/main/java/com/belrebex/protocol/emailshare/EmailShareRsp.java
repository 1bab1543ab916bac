/*
 * Reply body of the shareMail call: an email key, a url and a list of FileInfo images, sized,
 * written and read in the packer format. EmailShareClient uses unpackData() to fill the caller's
 * EmailShareRsp. It expects at least three fields in the order packData() writes them and skips
 * any beyond that.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class EmailShareRsp implements Packable {

  protected String emailKey_;
  protected String url_;
  protected ArrayList<FileInfo> images_;

  public static ArrayList<String> names(){
    ArrayList<String> fieldNames = new ArrayList<String>(3);
    fieldNames.add("emailKey");
    fieldNames.add("url");
    fieldNames.add("images");
    return fieldNames;
  }

  public String getEmailKey() { return emailKey_; }
  public void setEmailKey(String emailKey) { this.emailKey_ = emailKey; }

  public String getUrl() { return url_; }
  public void setUrl(String url) { this.url_ = url; }

  public ArrayList<FileInfo> getImages() { return images_; }
  public void setImages(ArrayList<FileInfo> images) { this.images_ = images; }

  @Override
  public int size() {
    // 5 counts the field-count byte, two string tags and the list's two tags; for example, with
    // images_ null the total is 6 plus the two string sizes.
    int __ret = 5;
    __ret += MessagePacker.stringSize(emailKey_);
    __ret += MessagePacker.stringSize(url_);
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
    __pk.putByte((byte)3);
    __pk.putByte((byte)3);
    __pk.putString(emailKey_);
    __pk.putByte((byte)3);
    __pk.putString(url_);
    __pk.putByte((byte)4);
    __pk.putByte((byte)6);

    // A null list writes one zero byte, matching the ++ in size(); otherwise it writes an int
    // count and then each FileInfo in turn.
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
    final int FIELD_COUNT = 3;
    byte __fc = __pk.getByte();

    // Fewer than three fields is a length error, code 3.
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
    url_ = __pk.getString();

    __tm = false;
    // The third field must carry tag 4, the tag packData() writes before a list.
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)4)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    {
      int __msize = __pk.getInt();
      // Counts outside 0 to 10485760 fail before allocation, and a zero count leaves images_ as it
      // was.
      if (__msize > 10485760 || __msize < 0)
        throw new PackException(3, "PACK_LENGTH_ERROR");
      if (__msize > 0) images_ = new ArrayList<FileInfo>(__msize);

      for (int __ix = 0; __ix < __msize; ++__ix) {
        FileInfo __key = new FileInfo();
        __key.unpackData(__pk);
        images_.add(__key);
      }
    }

    // Fields after the third are skipped.
    for (int __ix = FIELD_COUNT; __ix < __fc; ++__ix) {
      // skip extra fields
      __pk.skipField();
    }
  }
}
