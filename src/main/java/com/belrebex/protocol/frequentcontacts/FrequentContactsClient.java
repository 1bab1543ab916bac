/*
 * Client-side stubs for a remote "FrequentContacts" service, reached through the one shared
 * instance from get(). Each operation follows the same path. A static __pack method encodes the
 * arguments into a byte array sized in advance. A blocking method sends it with invoke and decodes
 * the ResponseNode through the matching static __unpack method, while an async_ method sends it
 * with asyncCall and leaves decoding to a callback whose __process calls that same __unpack
 * method. The __unpack methods return the transport retcode when it is nonzero, otherwise the
 * integer the service wrote, and -90006 when the reply cannot be decoded.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class FrequentContactsClient extends RpcClient {
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    private static volatile FrequentContactsClient uniqInstance = null;

    /**
     * Lazy singleton with a lock-guarded second check. The field is volatile, so the first
     * unlocked read sees the instance only once another thread has finished setting it up.
     */
    public static FrequentContactsClient get() {
        if (uniqInstance != null) {
            return uniqInstance;
        }

        uniqLock_.lock();
        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }

        uniqInstance = new FrequentContactsClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    /**
     * Encodes a uid list as a single-field message: a field count byte of 1, a header byte 4 for a
     * list, a byte 3 for string elements, then the element count and each string. The size pass
     * and the write pass must stay in step, because the buffer is allocated to exactly the
     * computed length.
     */
    public static byte[] __packAddFrequentContacts(ArrayList<String> uids) {
        MessagePacker _pk_ = new MessagePacker();
        // 3 covers the field count byte and the two header bytes written below.
        int _psize_ = 3;
        // A null list costs one byte, the single zero byte written below instead of an int count,
        // so it is sent as a zero count with no elements.
        if (uids == null) {
            _psize_ += 1;
        } else {
            // For two uids the total is 3 + sizeOfInt(2) + the two string sizes.
            _psize_ += MessagePacker.sizeOfInt(uids.size());
            for (int _pi_ = 0; _pi_ < uids.size(); _pi_++) {
                _psize_ += MessagePacker.sizeOfString(uids.get(_pi_));
            }
        }
        byte[] _pb_ = new byte[_psize_];
        _pk_.setBuffer(_pb_);
        int _pcount_ = 1;
        _pk_.writeByte((byte) _pcount_);
        _pk_.writeByte((byte) 4);
        _pk_.writeByte((byte) 3);
        if (uids == null) {
            _pk_.writeByte((byte) 0);
        } else {
            _pk_.writeInt(uids.size());
            for (int _pi_ = 0; _pi_ < uids.size(); _pi_++) {
                _pk_.writeString(uids.get(_pi_));
            }
        }
        return _pb_;
    }

    /**
     * Returns a nonzero retcode unchanged without reading the body. Otherwise the first int of the
     * response data is the service's result, and a body that cannot be read as an int yields
     * -90006. Callers therefore see 0 only when the service itself wrote 0.
     */
    public static int __unpackAddFrequentContacts(ResponseNode _rnode_) {
        int _rc_ = _rnode_.getRetcode();
        if (_rc_ != 0) {
            return _rc_;
        }
        MessagePacker _pk_ = new MessagePacker();
        _pk_.setData(_rnode_.getRspdata());
        try {
            return _pk_.readInt();
        } catch (PackException _pe_) {
            return -90006;
        }
    }

    /*
     * 批量添加联系人
     *
     * @type: call
     *
     * @param: uids  待添加的联系人UID
     *
     * 添加失败时，返回错误码
     */
    public int addFrequentContacts(ArrayList<String> uids) {
        // Uses a 10000 timeout and compression on, the same defaults as every other short overload
        // in this class.
        return addFrequentContacts(uids, 10000, true);
    }

    /*
     * 批量添加联系人
     *
     * @type: call
     *
     * @param: uids  待添加的联系人UID
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 添加失败时，返回错误码
     */
    public int addFrequentContacts(ArrayList<String> uids, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packAddFrequentContacts(uids);
        // The service and method name strings select the remote operation, and the reply is
        // decoded by the same static method the async callback uses.
        ResponseNode _rsvp_ = invoke("FrequentContacts", "addFrequentContacts", _pb_, _timeout_, _compress_);
        return __unpackAddFrequentContacts(_rsvp_);
    }

    /*
     * 批量添加联系人(异步接口)
     *
     * @type: async-call
     *
     * @param: uids 待添加的联系人UID
     *
     * @param: _cb_ 回调接口
     *
     * 回调函数:
     *
     * 添加失败时，返回错误码
     */
    public boolean async_addFrequentContacts(ArrayList<String> uids, AddFrequentContactsCallback _cb_) {
        return async_addFrequentContacts(uids, _cb_, 10000, true);
    }

    /*
     * 批量添加联系人(异步接口)
     *
     * @type: async-call
     *
     * @param: uids 待添加的联系人UID
     *
     * @param: _cb_ 回调接口
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 回调函数:
     *
     * 添加失败时，返回错误码
     */
    public boolean async_addFrequentContacts(ArrayList<String> uids, AddFrequentContactsCallback _cb_, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packAddFrequentContacts(uids);
        // Only the request is built here. The reply reaches _cb_, whose __process decodes it with
        // __unpackAddFrequentContacts, and the returned boolean is asyncCall's result unchanged.
        return asyncCall("FrequentContacts", "addFrequentContacts", _pb_, _cb_, _timeout_, _compress_);
    }

    /**
     * Same layout as __packAddFrequentContacts, but the element type byte is 6 and each element is
     * a ContactsInfo that measures itself with size() and writes itself with packData. Those two
     * methods must agree for every element, since their sums fill an exactly sized buffer.
     */
    public static byte[] __packAddFrequentContactsNew(ArrayList<ContactsInfo> contacts) {
        MessagePacker _pk_ = new MessagePacker();
        int _psize_ = 3;
        if (contacts == null) {
            _psize_ += 1;
        } else {
            _psize_ += MessagePacker.sizeOfInt(contacts.size());
            for (int _pi_ = 0; _pi_ < contacts.size(); _pi_++) {
                // Each ContactsInfo drops trailing empty fields, so an element with both fields
                // empty adds just 1 byte.
                _psize_ += contacts.get(_pi_).size();
            }
        }
        byte[] _pb_ = new byte[_psize_];
        _pk_.setBuffer(_pb_);
        int _pcount_ = 1;
        _pk_.writeByte((byte) _pcount_);
        _pk_.writeByte((byte) 4);
        _pk_.writeByte((byte) 6);
        if (contacts == null) {
            _pk_.writeByte((byte) 0);
        } else {
            _pk_.writeInt(contacts.size());
            for (int _pi_ = 0; _pi_ < contacts.size(); _pi_++) {
                contacts.get(_pi_).packData(_pk_);
            }
        }
        return _pb_;
    }

    /**
     * Decodes exactly like __unpackAddFrequentContacts: nonzero retcode first, then a single int
     * result, or -90006 if it cannot be read.
     */
    public static int __unpackAddFrequentContactsNew(ResponseNode _rnode_) {
        int _rc_ = _rnode_.getRetcode();
        if (_rc_ != 0) {
            return _rc_;
        }
        MessagePacker _pk_ = new MessagePacker();
        _pk_.setData(_rnode_.getRspdata());
        try {
            return _pk_.readInt();
        } catch (PackException _pe_) {
            return -90006;
        }
    }

    /*
     * 批量添加联系人
     *
     * @type: call
     *
     * @param: contacts  待添加的联系人信息
     *
     * 添加失败时，返回错误码
     */
    public int addFrequentContactsNew(ArrayList<ContactsInfo> contacts) {
        return addFrequentContactsNew(contacts, 10000, true);
    }

    /*
     * 批量添加联系人
     *
     * @type: call
     *
     * @param: contacts  待添加的联系人信息
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 添加失败时，返回错误码
     */
    public int addFrequentContactsNew(ArrayList<ContactsInfo> contacts, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packAddFrequentContactsNew(contacts);
        // Sends to the operation named addFrequentContactsNew, a separate remote method from
        // addFrequentContacts.
        ResponseNode _rsvp_ = invoke("FrequentContacts", "addFrequentContactsNew", _pb_, _timeout_, _compress_);
        return __unpackAddFrequentContactsNew(_rsvp_);
    }

    /*
     * 批量添加联系人(异步接口)
     *
     * @type: async-call
     *
     * @param: contacts 待添加的联系人信息
     *
     * @param: _cb_ 回调接口
     *
     * 回调函数:
     *
     * 添加失败时，返回错误码
     */
    public boolean async_addFrequentContactsNew(ArrayList<ContactsInfo> contacts, AddFrequentContactsNewCallback _cb_) {
        return async_addFrequentContactsNew(contacts, _cb_, 10000, true);
    }

    /*
     * 批量添加联系人(异步接口)
     *
     * @type: async-call
     *
     * @param: contacts 待添加的联系人信息
     *
     * @param: _cb_ 回调接口
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 回调函数:
     *
     * 添加失败时，返回错误码
     */
    public boolean async_addFrequentContactsNew(ArrayList<ContactsInfo> contacts, AddFrequentContactsNewCallback _cb_, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packAddFrequentContactsNew(contacts);
        // The reply is decoded later by AddFrequentContactsNewCallback through
        // __unpackAddFrequentContactsNew.
        return asyncCall("FrequentContacts", "addFrequentContactsNew", _pb_, _cb_, _timeout_, _compress_);
    }

    /**
     * Encodes one uid as a single-field message: count byte 1, header byte 3 for a string, then
     * the string itself.
     */
    public static byte[] __packDelFrequentContacts(String uid) {
        MessagePacker _pk_ = new MessagePacker();
        // 2 is the count byte plus the header byte, and the string's own length comes from
        // sizeOfString.
        int _psize_ = 2;
        _psize_ += MessagePacker.sizeOfString(uid);
        byte[] _pb_ = new byte[_psize_];
        _pk_.setBuffer(_pb_);
        int _pcount_ = 1;
        _pk_.writeByte((byte) _pcount_);
        _pk_.writeByte((byte) 3);
        _pk_.writeString(uid);
        return _pb_;
    }

    /**
     * Same decoding rules as the other int-result calls: retcode, then one int, or -90006 on a
     * short or malformed body.
     */
    public static int __unpackDelFrequentContacts(ResponseNode _rnode_) {
        int _rc_ = _rnode_.getRetcode();
        if (_rc_ != 0) {
            return _rc_;
        }
        MessagePacker _pk_ = new MessagePacker();
        _pk_.setData(_rnode_.getRspdata());
        try {
            return _pk_.readInt();
        } catch (PackException _pe_) {
            return -90006;
        }
    }

    /*
     * 删除联系人
     *
     * @type: call
     *
     * @param: uid  待删除的联系人UID
     *
     * 删除失败时，返回错误码
     */
    public int delFrequentContacts(String uid) {
        return delFrequentContacts(uid, 10000, true);
    }

    /*
     * 删除联系人
     *
     * @type: call
     *
     * @param: uid  待删除的联系人UID
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 删除失败时，返回错误码
     */
    public int delFrequentContacts(String uid, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packDelFrequentContacts(uid);
        // Removes one uid per round trip, whereas delFrequentContactsBatch sends many in one
        // request.
        ResponseNode _rsvp_ = invoke("FrequentContacts", "delFrequentContacts", _pb_, _timeout_, _compress_);
        return __unpackDelFrequentContacts(_rsvp_);
    }

    /*
     * 删除联系人(异步接口)
     *
     * @type: async-call
     *
     * @param: uid 待删除的联系人UID
     *
     * @param: _cb_ 回调接口
     *
     * 回调函数:
     *
     * 删除失败时，返回错误码
     */
    public boolean async_delFrequentContacts(String uid, DelFrequentContactsCallback _cb_) {
        return async_delFrequentContacts(uid, _cb_, 10000, true);
    }

    /*
     * 删除联系人(异步接口)
     *
     * @type: async-call
     *
     * @param: uid 待删除的联系人UID
     *
     * @param: _cb_ 回调接口
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 回调函数:
     *
     * 删除失败时，返回错误码
     */
    public boolean async_delFrequentContacts(String uid, DelFrequentContactsCallback _cb_, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packDelFrequentContacts(uid);
        // DelFrequentContactsCallback decodes the reply with __unpackDelFrequentContacts once it
        // arrives.
        return asyncCall("FrequentContacts", "delFrequentContacts", _pb_, _cb_, _timeout_, _compress_);
    }

    /**
     * Byte for byte the same encoding as __packAddFrequentContacts; only the remote method name
     * sent with it differs.
     */
    public static byte[] __packDelFrequentContactsBatch(ArrayList<String> uids) {
        MessagePacker _pk_ = new MessagePacker();
        int _psize_ = 3;
        if (uids == null) {
            _psize_ += 1;
        } else {
            _psize_ += MessagePacker.sizeOfInt(uids.size());
            for (int _pi_ = 0; _pi_ < uids.size(); _pi_++) {
                _psize_ += MessagePacker.sizeOfString(uids.get(_pi_));
            }
        }
        byte[] _pb_ = new byte[_psize_];
        _pk_.setBuffer(_pb_);
        int _pcount_ = 1;
        _pk_.writeByte((byte) _pcount_);
        _pk_.writeByte((byte) 4);
        _pk_.writeByte((byte) 3);
        if (uids == null) {
            _pk_.writeByte((byte) 0);
        } else {
            _pk_.writeInt(uids.size());
            for (int _pi_ = 0; _pi_ < uids.size(); _pi_++) {
                _pk_.writeString(uids.get(_pi_));
            }
        }
        return _pb_;
    }

    /**
     * Returns the retcode if nonzero, else the service's int, else -90006 when the body cannot be
     * read.
     */
    public static int __unpackDelFrequentContactsBatch(ResponseNode _rnode_) {
        int _rc_ = _rnode_.getRetcode();
        if (_rc_ != 0) {
            return _rc_;
        }
        MessagePacker _pk_ = new MessagePacker();
        _pk_.setData(_rnode_.getRspdata());
        try {
            return _pk_.readInt();
        } catch (PackException _pe_) {
            return -90006;
        }
    }

    /*
     * 批量删除联系人
     *
     * @type: call
     *
     * @param: uids  待删除的联系人UID
     *
     * 删除失败时，返回错误码
     */
    public int delFrequentContactsBatch(ArrayList<String> uids) {
        return delFrequentContactsBatch(uids, 10000, true);
    }

    /*
     * 批量删除联系人
     *
     * @type: call
     *
     * @param: uids  待删除的联系人UID
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 删除失败时，返回错误码
     */
    public int delFrequentContactsBatch(ArrayList<String> uids, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packDelFrequentContactsBatch(uids);
        // For an empty or null list the request still goes out, carrying a zero element count.
        ResponseNode _rsvp_ = invoke("FrequentContacts", "delFrequentContactsBatch", _pb_, _timeout_, _compress_);
        return __unpackDelFrequentContactsBatch(_rsvp_);
    }

    /*
     * 批量删除联系人(异步接口)
     *
     * @type: async-call
     *
     * @param: uids 待删除的联系人UID
     *
     * @param: _cb_ 回调接口
     *
     * 回调函数:
     *
     * 删除失败时，返回错误码
     */
    public boolean async_delFrequentContactsBatch(ArrayList<String> uids, DelFrequentContactsBatchCallback _cb_) {
        return async_delFrequentContactsBatch(uids, _cb_, 10000, true);
    }

    /*
     * 批量删除联系人(异步接口)
     *
     * @type: async-call
     *
     * @param: uids 待删除的联系人UID
     *
     * @param: _cb_ 回调接口
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 回调函数:
     *
     * 删除失败时，返回错误码
     */
    public boolean async_delFrequentContactsBatch(ArrayList<String> uids, DelFrequentContactsBatchCallback _cb_, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packDelFrequentContactsBatch(uids);
        // DelFrequentContactsBatchCallback later decodes the reply the same way as the blocking
        // overload.
        return asyncCall("FrequentContacts", "delFrequentContactsBatch", _pb_, _cb_, _timeout_, _compress_);
    }

    /**
     * Encodes the page number as a single int field: count byte 1, header byte 2, then the int.
     * For page 3 the buffer holds 2 + sizeOfInt(3) bytes.
     */
    public static byte[] __packGetFrequentContacts(int page) {
        MessagePacker _pk_ = new MessagePacker();
        int _psize_ = 2;
        _psize_ += MessagePacker.sizeOfInt(page);
        byte[] _pb_ = new byte[_psize_];
        _pk_.setBuffer(_pb_);
        int _pcount_ = 1;
        _pk_.writeByte((byte) _pcount_);
        _pk_.writeByte((byte) 2);
        _pk_.writeInt(page);
        return _pb_;
    }

    /**
     * Decodes a page reply whose body is the service's int result followed by a two-field record:
     * an int total and a string list. Results go into the caller's holder and list. The list is
     * appended to, not cleared, and on a decoding failure whatever was read before the failure
     * stays in them.
     */
    public static int __unpackGetFrequentContacts(ResponseNode _rnode_, IntHolder total, ArrayList<String> uids) {
        int _rc_ = _rnode_.getRetcode();
        if (_rc_ != 0) {
            return _rc_;
        }
        MessagePacker _pk_ = new MessagePacker();
        _pk_.setData(_rnode_.getRspdata());
        try {
            // The int result is read before the record, so a failure later can still report it.
            _rc_ = _pk_.readInt();
        } catch (PackException _pe_) {
            return -90006;
        }
        try {
            int _pcount_ = _pk_.readByte();
            // Fewer than two fields means the total or the list is absent, which is treated as a
            // length error; extra fields beyond two are left unread.
            if (_pcount_ < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (MessagePacker.isType(_pk_.readHeader().type, (byte) 2)) {
                total.setValue(_pk_.readInt());
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.isType(_pk_.readHeader().type, (byte) 4)) {
                int _psize_ = _pk_.readInt();
                // Caps the element count at 10 * 1024 * 1024 = 10,485,760 and rejects negatives,
                // so a corrupt count cannot drive ensureCapacity or the loop to a huge or invalid
                // size.
                if (_psize_ > (1024 * 1024) * 10 || _psize_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                uids.ensureCapacity(_psize_);
                for (int _pi_ = 0; _pi_ < _psize_; _pi_++) {
                    uids.add(_pk_.readString());
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException _pe_) {
            // A decoding error keeps the service's nonzero result if it sent one. Only a 0 result
            // is replaced by -90006, so success is never reported for a record that failed to
            // decode.
            return (_rc_ != 0 ? _rc_ : -90006);
        }
        // Here the record decoded fully, and the service's int is returned whether or not it is 0.
        return _rc_;
    }

    /*
     * 获取常用联系人列表
     *
     * @type: call
     *
     * 获取失败时，返回错误码
     */
    public int getFrequentContacts(int page, IntHolder total, ArrayList<String> uids) {
        // total and uids are output parameters that must be non-null when the reply has retcode 0
        // and a readable result, since the decoder writes into them.
        return getFrequentContacts(page, total, uids, 10000, true);
    }

    /*
     * 获取常用联系人列表
     *
     * @type: call
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 获取失败时，返回错误码
     */
    public int getFrequentContacts(int page, IntHolder total, ArrayList<String> uids, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packGetFrequentContacts(page);
        // Passes the caller's holder and list straight to the decoder, so the values are filled in
        // place.
        ResponseNode _rsvp_ = invoke("FrequentContacts", "getFrequentContacts", _pb_, _timeout_, _compress_);
        return __unpackGetFrequentContacts(_rsvp_, total, uids);
    }

    /*
     * 获取常用联系人列表(异步接口)
     *
     * @type: async-call
     *
     * @param: _cb_ 回调接口
     *
     * 回调函数:
     *
     * @param: uids 返回常用联系人列表
     *
     * 获取失败时，返回错误码
     */
    public boolean async_getFrequentContacts(int page, GetFrequentContactsCallback _cb_) {
        return async_getFrequentContacts(page, _cb_, 10000, true);
    }

    /*
     * 获取常用联系人列表(异步接口)
     *
     * @type: async-call
     *
     * @param: _cb_ 回调接口
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 回调函数:
     *
     * @param: uids 返回常用联系人列表
     *
     * 获取失败时，返回错误码
     */
    public boolean async_getFrequentContacts(int page, GetFrequentContactsCallback _cb_, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packGetFrequentContacts(page);
        // GetFrequentContactsCallback supplies a fresh IntHolder and list for this reply and hands
        // them to its process method after decoding.
        return asyncCall("FrequentContacts", "getFrequentContacts", _pb_, _cb_, _timeout_, _compress_);
    }

    /**
     * Identical in bytes to __packGetFrequentContacts; the two differ only in the remote method
     * they are sent to.
     */
    public static byte[] __packGetFrequentContactsNew(int page) {
        MessagePacker _pk_ = new MessagePacker();
        int _psize_ = 2;
        _psize_ += MessagePacker.sizeOfInt(page);
        byte[] _pb_ = new byte[_psize_];
        _pk_.setBuffer(_pb_);
        int _pcount_ = 1;
        _pk_.writeByte((byte) _pcount_);
        _pk_.writeByte((byte) 2);
        _pk_.writeInt(page);
        return _pb_;
    }

    /**
     * Same reply layout and error rules as __unpackGetFrequentContacts, except that each list
     * element is a ContactsInfo record instead of a string.
     */
    public static int __unpackGetFrequentContactsNew(ResponseNode _rnode_, IntHolder total, ArrayList<ContactsInfo> contacts) {
        int _rc_ = _rnode_.getRetcode();
        if (_rc_ != 0) {
            return _rc_;
        }
        MessagePacker _pk_ = new MessagePacker();
        _pk_.setData(_rnode_.getRspdata());
        try {
            _rc_ = _pk_.readInt();
        } catch (PackException _pe_) {
            return -90006;
        }
        try {
            int _pcount_ = _pk_.readByte();
            if (_pcount_ < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (MessagePacker.isType(_pk_.readHeader().type, (byte) 2)) {
                total.setValue(_pk_.readInt());
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.isType(_pk_.readHeader().type, (byte) 4)) {
                int _psize_ = _pk_.readInt();
                if (_psize_ > (1024 * 1024) * 10 || _psize_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                contacts.ensureCapacity(_psize_);
                for (int _pi_ = 0; _pi_ < _psize_; _pi_++) {
                    ContactsInfo contact;
                    contact = new ContactsInfo();
                    // unpackData reads that element's own field count, keeps defaults for fields
                    // it lacks and skips fields past the second. Each element is therefore
                    // consumed completely before the next starts.
                    contact.unpackData(_pk_);
                    contacts.add(contact);
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException _pe_) {
            // Elements already added before the failure stay in contacts, and total may already be
            // set.
            return (_rc_ != 0 ? _rc_ : -90006);
        }
        return _rc_;
    }

    /*
     * 获取常用联系人列表
     *
     * @type: call
     *
     * 获取失败时，返回错误码
     */
    public int getFrequentContactsNew(int page, IntHolder total, ArrayList<ContactsInfo> contacts) {
        return getFrequentContactsNew(page, total, contacts, 10000, true);
    }

    /*
     * 获取常用联系人列表
     *
     * @type: call
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 获取失败时，返回错误码
     */
    public int getFrequentContactsNew(int page, IntHolder total, ArrayList<ContactsInfo> contacts, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packGetFrequentContactsNew(page);
        ResponseNode _rsvp_ = invoke("FrequentContacts", "getFrequentContactsNew", _pb_, _timeout_, _compress_);
        // contacts is appended to in place, so pass an empty list to get only this page.
        return __unpackGetFrequentContactsNew(_rsvp_, total, contacts);
    }

    /*
     * 获取常用联系人列表(异步接口)
     *
     * @type: async-call
     *
     * @param: _cb_ 回调接口
     *
     * 回调函数:
     *
     * @param: contacts 返回常用联系人列表
     *
     * 获取失败时，返回错误码
     */
    public boolean async_getFrequentContactsNew(int page, GetFrequentContactsNewCallback _cb_) {
        return async_getFrequentContactsNew(page, _cb_, 10000, true);
    }

    /*
     * 获取常用联系人列表(异步接口)
     *
     * @type: async-call
     *
     * @param: _cb_ 回调接口
     *
     * @param: _timeout_ 超时时间
     *
     * @param: _compress_ 是否压缩
     *
     * 回调函数:
     *
     * @param: contacts 返回常用联系人列表
     *
     * 获取失败时，返回错误码
     */
    public boolean async_getFrequentContactsNew(int page, GetFrequentContactsNewCallback _cb_, int _timeout_, boolean _compress_) {
        byte[] _pb_ = __packGetFrequentContactsNew(page);
        // GetFrequentContactsNewCallback builds its own holder and list, decodes into them and
        // passes them on.
        return asyncCall("FrequentContacts", "getFrequentContactsNew", _pb_, _cb_, _timeout_, _compress_);
    }

}
