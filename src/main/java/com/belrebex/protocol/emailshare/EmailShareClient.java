/*
 * Client stub for the remote EmailShare service, offering five calls (shareMail, shareFile,
 * shareImg, getQnUploadInfo, shareMailV613), each as a blocking and an asynchronous method. Every
 * call packs its argument with a static __pack method into an exactly sized byte array and hands
 * it to RpcClient's invoke() or asyncCall() along with the service and method names. Blocking
 * calls then decode the reply with the matching static __unpack method. Overloads without timeout
 * and keep-alive use 10000 and true. Instances come from get(), which builds one shared client
 * lazily.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class EmailShareClient extends RpcClient {
  static private ReentrantLock uniqLock_ = new ReentrantLock();
  /**
   * The shared instance, created on the first get() call and reused afterwards.
   */
  static private EmailShareClient uniqInstance = null;

  /**
   * Returns the instance without locking once it exists; otherwise it locks and checks again, so
   * two threads that both saw null do not each construct a client.
   */
  static public EmailShareClient get() {
    if(uniqInstance != null) {
      return uniqInstance;
    }
    uniqLock_.lock();
    if(uniqInstance != null) {
      uniqLock_.unlock();
      return uniqInstance;
    }
    uniqInstance = new EmailShareClient();
    uniqLock_.unlock();
    return uniqInstance;
  }

  /**
   * Allocates 2 bytes for the argument count and tag plus __param.size(), so packData() must write
   * exactly what size() counted.
   */
  static public byte[] __packShareMail(EmailShareReq __param) {
    MessagePacker __pk = new MessagePacker();
    final int FIELD_COUNT = 1;
    int __psize = 2 + __param.size();
    byte[] __sbuf = new byte[__psize];
    __pk.setOutputBuffer(__sbuf);
    // argument count, then the argument's type
    __pk.putByte((byte)FIELD_COUNT);
    __pk.putByte((byte)6);
    __param.packData(__pk);
    return __sbuf;
  }

  /**
   * Returns the transport retcode if it is non-zero; otherwise the first int of the reply body
   * becomes the result code, and the reply struct is decoded after it. If the body cannot yield
   * even that int, the result is -90006. A later decode failure turns a zero code into -90006 but
   * leaves a non-zero server code as it is.
   */
  static public int __unpackShareMail(ResponseNode __rn, EmailShareRsp __result_param) {
    int __ret = __rn.getRetcode();
    if (__ret != 0) {
      return __ret;
    }

    MessagePacker __pk = new MessagePacker();
    __pk.setInputBuffer(__rn.getRspdata());
    try {
      // The reply body starts with the service's own int code, which is separate from the
      // transport retcode checked above.
      __ret = __pk.getInt();
    } catch (PackException e) {
      return -90006;
    }

    try {

      byte __fc = __pk.getByte();

      if (__fc < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }

      if (!MessagePacker.matchType(__pk.readFieldType().baseType, (byte)6)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }

      // Because the parameter is reassigned, a null argument is decoded into a fresh object that
      // the caller never receives.
      __result_param = (__result_param == null) ? new EmailShareRsp() : __result_param;
      __result_param.unpackData(__pk);

    } catch (PackException e) {
      if (__ret == 0) {
        __ret = -90006;
      }
    }

    return __ret;
  }

  public int shareMail(EmailShareReq subject, EmailShareRsp __result_param) {
    return shareMail(subject,  __result_param, 10000, true);
  }

  /**
   * Returns the code from __unpackShareMail; the decoded reply lands in __result_param.
   */
  public int shareMail(EmailShareReq subject, EmailShareRsp __result_param, int timeout, boolean isKeepAlive) {
    byte[] __param = __packShareMail(subject);
    ResponseNode __rn = invoke("EmailShare", "shareMail", __param, timeout, isKeepAlive);
    return __unpackShareMail(__rn, __result_param);
  }

  public boolean async_shareMail(EmailShareReq subject, final ShareMailCallback callback) {
    return async_shareMail(subject,  callback, 10000, true);
  }

  /**
   * Nothing is decoded here; the boolean is asyncCall's result.
   */
  public boolean async_shareMail(EmailShareReq subject, final ShareMailCallback callback, int timeout, boolean isKeepAlive) {

    byte[] __param = __packShareMail(subject);
    return asyncCall("EmailShare", "shareMail", __param, callback, timeout, isKeepAlive);
  }

  /**
   * Packs a single string argument: 2 bytes for the count and tag 3, plus the string's encoded
   * size.
   */
  static public byte[] __packShareFile(String fileKey) {
    MessagePacker __pk = new MessagePacker();
    final int FIELD_COUNT = 1;
    int __psize = 2 + MessagePacker.stringSize(fileKey);
    byte[] __sbuf = new byte[__psize];
    __pk.setOutputBuffer(__sbuf);
    // argument count, then the argument's type
    __pk.putByte((byte)FIELD_COUNT);
    __pk.putByte((byte)3);
    __pk.putString(fileKey);
    return __sbuf;
  }

  /**
   * The reply carries two strings in order, url then emailKey, and a count below 2 is treated as a
   * length error. The holders are not checked for null, so passing a null one throws
   * NullPointerException once decoding reaches it.
   */
  static public int __unpackShareFile(ResponseNode __rn, StringHolder url, StringHolder emailKey) {
    int __ret = __rn.getRetcode();
    if (__ret != 0) {
      return __ret;
    }

    MessagePacker __pk = new MessagePacker();
    __pk.setInputBuffer(__rn.getRspdata());
    try {
      __ret = __pk.getInt();
    } catch (PackException e) {
      return -90006;
    }

    try {

      byte __fc = __pk.getByte();

      if (__fc < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }

      if (!MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }

      // url is filled before emailKey's tag is checked, so a failure on the second field leaves
      // url updated and emailKey unchanged.
      url.setValue(__pk.getString());

      if (!MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }

      emailKey.setValue(__pk.getString());

    } catch (PackException e) {
      if (__ret == 0) {
        __ret = -90006;
      }
    }

    return __ret;
  }

  public int shareFile(String fileKey, StringHolder url, StringHolder emailKey) {
    return shareFile(fileKey,  url, emailKey, 10000, true);
  }

  /**
   * A blocking call whose result code comes from __unpackShareFile, which fills both holders on
   * success.
   */
  public int shareFile(String fileKey, StringHolder url, StringHolder emailKey, int timeout, boolean isKeepAlive) {
    byte[] __param = __packShareFile(fileKey);
    ResponseNode __rn = invoke("EmailShare", "shareFile", __param, timeout, isKeepAlive);
    return __unpackShareFile(__rn, url, emailKey);
  }

  public boolean async_shareFile(String fileKey, final ShareFileCallback callback) {
    return async_shareFile(fileKey,  callback, 10000, true);
  }

  public boolean async_shareFile(String fileKey, final ShareFileCallback callback, int timeout, boolean isKeepAlive) {

    byte[] __param = __packShareFile(fileKey);
    return asyncCall("EmailShare", "shareFile", __param, callback, timeout, isKeepAlive);
  }

  static public byte[] __packShareImg(String imgKey) {
    MessagePacker __pk = new MessagePacker();
    final int FIELD_COUNT = 1;
    int __psize = 2 + MessagePacker.stringSize(imgKey);
    byte[] __sbuf = new byte[__psize];
    __pk.setOutputBuffer(__sbuf);
    // argument count, then the argument's type
    __pk.putByte((byte)FIELD_COUNT);
    __pk.putByte((byte)3);
    __pk.putString(imgKey);
    return __sbuf;
  }

  /**
   * Same reply layout and error handling as __unpackShareFile: two strings, url then emailKey,
   * with url set before the second field is validated.
   */
  static public int __unpackShareImg(ResponseNode __rn, StringHolder url, StringHolder emailKey) {
    int __ret = __rn.getRetcode();
    if (__ret != 0) {
      return __ret;
    }

    MessagePacker __pk = new MessagePacker();
    __pk.setInputBuffer(__rn.getRspdata());
    try {
      __ret = __pk.getInt();
    } catch (PackException e) {
      return -90006;
    }

    try {

      byte __fc = __pk.getByte();

      if (__fc < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }

      if (!MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }

      url.setValue(__pk.getString());

      if (!MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }

      emailKey.setValue(__pk.getString());

    } catch (PackException e) {
      if (__ret == 0) {
        __ret = -90006;
      }
    }

    return __ret;
  }

  public int shareImg(String imgKey, StringHolder url, StringHolder emailKey) {
    return shareImg(imgKey,  url, emailKey, 10000, true);
  }

  /**
   * A blocking call that returns __unpackShareImg's code.
   */
  public int shareImg(String imgKey, StringHolder url, StringHolder emailKey, int timeout, boolean isKeepAlive) {
    byte[] __param = __packShareImg(imgKey);
    ResponseNode __rn = invoke("EmailShare", "shareImg", __param, timeout, isKeepAlive);
    return __unpackShareImg(__rn, url, emailKey);
  }

  public boolean async_shareImg(String imgKey, final ShareImgCallback callback) {
    return async_shareImg(imgKey,  callback, 10000, true);
  }

  public boolean async_shareImg(String imgKey, final ShareImgCallback callback, int timeout, boolean isKeepAlive) {

    byte[] __param = __packShareImg(imgKey);
    return asyncCall("EmailShare", "shareImg", __param, callback, timeout, isKeepAlive);
  }

  /**
   * Same layout as __packShareMail: a count byte, tag 6, then f's own encoding, sized with
   * f.size().
   */
  static public byte[] __packGetQnUploadInfo(FileInfo f) {
    MessagePacker __pk = new MessagePacker();
    final int FIELD_COUNT = 1;
    int __psize = 2 + f.size();
    byte[] __sbuf = new byte[__psize];
    __pk.setOutputBuffer(__sbuf);
    // argument count, then the argument's type
    __pk.putByte((byte)FIELD_COUNT);
    __pk.putByte((byte)6);
    f.packData(__pk);
    return __sbuf;
  }

  /**
   * Decodes a single struct into __result_param under the same code rules as __unpackShareMail.
   */
  static public int __unpackGetQnUploadInfo(ResponseNode __rn, QnInfo __result_param) {
    int __ret = __rn.getRetcode();
    if (__ret != 0) {
      return __ret;
    }

    MessagePacker __pk = new MessagePacker();
    __pk.setInputBuffer(__rn.getRspdata());
    try {
      __ret = __pk.getInt();
    } catch (PackException e) {
      return -90006;
    }

    try {

      byte __fc = __pk.getByte();

      if (__fc < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }

      if (!MessagePacker.matchType(__pk.readFieldType().baseType, (byte)6)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }

      // As in __unpackShareMail, a null argument is decoded into a local object the caller cannot
      // see.
      __result_param = (__result_param == null) ? new QnInfo() : __result_param;
      __result_param.unpackData(__pk);

    } catch (PackException e) {
      if (__ret == 0) {
        __ret = -90006;
      }
    }

    return __ret;
  }

  public int getQnUploadInfo(FileInfo f, QnInfo __result_param) {
    return getQnUploadInfo(f,  __result_param, 10000, true);
  }

  public int getQnUploadInfo(FileInfo f, QnInfo __result_param, int timeout, boolean isKeepAlive) {
    byte[] __param = __packGetQnUploadInfo(f);
    ResponseNode __rn = invoke("EmailShare", "getQnUploadInfo", __param, timeout, isKeepAlive);
    return __unpackGetQnUploadInfo(__rn, __result_param);
  }

  public boolean async_getQnUploadInfo(FileInfo f, final GetQnUploadInfoCallback callback) {
    return async_getQnUploadInfo(f,  callback, 10000, true);
  }

  public boolean async_getQnUploadInfo(FileInfo f, final GetQnUploadInfoCallback callback, int timeout, boolean isKeepAlive) {

    byte[] __param = __packGetQnUploadInfo(f);
    return asyncCall("EmailShare", "getQnUploadInfo", __param, callback, timeout, isKeepAlive);
  }

  /**
   * The EmailInfo is packed whole, so its size() must agree with packData() for the buffer to be
   * exact.
   */
  static public byte[] __packShareMailV613(EmailInfo emailInfo) {
    MessagePacker __pk = new MessagePacker();
    final int FIELD_COUNT = 1;
    int __psize = 2 + emailInfo.size();
    byte[] __sbuf = new byte[__psize];
    __pk.setOutputBuffer(__sbuf);
    // argument count, then the argument's type
    __pk.putByte((byte)FIELD_COUNT);
    __pk.putByte((byte)6);
    emailInfo.packData(__pk);
    return __sbuf;
  }

  /**
   * The reply holds one string, copied into url; the retcode and decode-failure rules match the
   * other __unpack methods.
   */
  static public int __unpackShareMailV613(ResponseNode __rn, StringHolder url) {
    int __ret = __rn.getRetcode();
    if (__ret != 0) {
      return __ret;
    }

    MessagePacker __pk = new MessagePacker();
    __pk.setInputBuffer(__rn.getRspdata());
    try {
      __ret = __pk.getInt();
    } catch (PackException e) {
      return -90006;
    }

    try {

      byte __fc = __pk.getByte();

      if (__fc < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }

      if (!MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }

      // url changes only when the reply has at least one field and its tag matches.
      url.setValue(__pk.getString());

    } catch (PackException e) {
      if (__ret == 0) {
        __ret = -90006;
      }
    }

    return __ret;
  }

  public int shareMailV613(EmailInfo emailInfo, StringHolder url) {
    return shareMailV613(emailInfo,  url, 10000, true);
  }

  /**
   * Sends the EmailInfo to the shareMailV613 method and returns the decoded result code.
   */
  public int shareMailV613(EmailInfo emailInfo, StringHolder url, int timeout, boolean isKeepAlive) {
    byte[] __param = __packShareMailV613(emailInfo);
    ResponseNode __rn = invoke("EmailShare", "shareMailV613", __param, timeout, isKeepAlive);
    return __unpackShareMailV613(__rn, url);
  }

  public boolean async_shareMailV613(EmailInfo emailInfo, final ShareMailV613Callback callback) {
    return async_shareMailV613(emailInfo,  callback, 10000, true);
  }

  /**
   * As with the other async methods, the request is packed up front and the boolean comes from
   * asyncCall.
   */
  public boolean async_shareMailV613(EmailInfo emailInfo, final ShareMailV613Callback callback, int timeout, boolean isKeepAlive) {

    byte[] __param = __packShareMailV613(emailInfo);
    return asyncCall("EmailShare", "shareMailV613", __param, callback, timeout, isKeepAlive);
  }
}
