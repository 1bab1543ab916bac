/*
 * Client for four EmotIconSrv methods, each built from a static pack method and a static unpack
 * method. The pack method sizes the request bytes exactly, and the unpack method turns a
 * ResponseNode into an int result plus out-values placed in holders or lists. Blocking overloads
 * run pack, invoke and unpack in sequence. The async_ overloads pack the request and hand a
 * callback to asyncCall, and each callback class reuses the matching unpack method. One shared
 * instance is created lazily by get().
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class EmotIconSrvClient extends RpcClient {

    /**
     * Guards only the creation step in get(); once the instance exists, readers never take it.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * volatile so a thread on the unlocked fast path in get() sees a fully constructed client
     * rather than a partly published reference.
     */
    private static volatile EmotIconSrvClient uniqInstance = null;

    public static EmotIconSrvClient get() {
        if (null != uniqInstance) {
            return uniqInstance;
        }
        uniqLock_.lock();
        // Checked again under the lock because another thread may have created the instance while
        // this one waited; without it two clients could be built.
        if (null != uniqInstance) {
            uniqLock_.unlock();
            return uniqInstance;
        }
        uniqInstance = new EmotIconSrvClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    //====================== addEmotIcon ==========================
    public static byte[] __packAddEmotIcon(IconDetail _iconDetail) {
        MessagePacker _packer = new MessagePacker();
        // The buffer is exactly the record's size() plus two header bytes, and the packer writes
        // into this array, which is returned as is, so size() must match what packData writes.
        byte[] _data = new byte[_iconDetail.size() + 2];
        _packer.setOutputBuffer(_data);
        // Header: a field count of 1 and a type tag, followed by the IconDetail's own count and
        // tagged fields.
        _packer.putByte((byte) 1);
        _packer.putByte((byte) 6);
        _iconDetail.packData(_packer);
        return _data;
    }

    public static int __unpackAddEmotIcon(ResponseNode res, LongHolder _iconId) {
        // A non-zero retcode is returned at once without reading the body, so _iconId is left
        // untouched.
        int _ret = res.getRetcode();
        if (0 != _ret) {
            return _ret;
        }
        MessagePacker _packer = new MessagePacker();
        _packer.setInputBuffer(res.getRspdata());
        try {
            _ret = _packer.getInt();
            if (_packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(_packer.getField().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            _iconId.setValue(_packer.getLong());
        } catch (final PackException e) {
            // A decode failure while _ret is still 0 becomes -90006, including a failure in the
            // first getInt; a non-zero service result is kept. Example: result 0 with a truncated
            // id gives -90006, while result 3 followed by no fields gives 3.
            _ret = (_ret == 0 ? -90006 : _ret);
        }
        return _ret;
    }

    public int addEmotIcon(IconDetail _iconDetail, LongHolder _iconId) {
        // Defaults are a 10000 ms timeout and async set to true, passed through unchanged; the
        // other short overloads use the same values.
        return addEmotIcon(_iconDetail, _iconId, 10000, true);
    }

    public int addEmotIcon(IconDetail _iconDetail, LongHolder _iconId, int timeoutMS, boolean async) {
        byte[] _reqData = __packAddEmotIcon(_iconDetail);
        // The retcode of the node returned by invoke decides whether __unpackAddEmotIcon reads the
        // body at all.
        ResponseNode res = invoke("EmotIconSrv", "addEmotIcon", _reqData, timeoutMS, async);
        return __unpackAddEmotIcon(res, _iconId);
    }

    public boolean async_addEmotIcon(IconDetail _iconDetail, AddEmotIconCallback callback) {
        return async_addEmotIcon(_iconDetail, callback, 10000, true);
    }

    public boolean async_addEmotIcon(IconDetail _iconDetail, AddEmotIconCallback callback, int timeoutMS, boolean async) {
        byte[] _reqData = __packAddEmotIcon(_iconDetail);
        // Returns asyncCall's result; decoding is left to the callback, whose __process calls
        // __unpackAddEmotIcon.
        return asyncCall("EmotIconSrv", "addEmotIcon", _reqData, callback, timeoutMS, async);
    }

    //====================== delEmotIcon ==========================
    public static byte[] __packDelEmotIcon(ArrayList<Long> _iconIdList) {
        MessagePacker _packer = new MessagePacker();
        // A null list takes 3 header bytes plus a single 0 byte, so 4. Otherwise the size is 3
        // plus the packed count plus each id's packed size, all taken from MessagePacker because
        // they depend on the values. Example: ids {5, 9} give 3 + sizeOfInt(2) + sizeOfLong(5) +
        // sizeOfLong(9).
        int _size = _iconIdList == null ? 4 : 3 + MessagePacker.sizeOfInt(_iconIdList.size());
        if (_iconIdList != null) {
            for (int _i = 0; _i < _iconIdList.size(); ++_i) {
                _size += MessagePacker.sizeOfLong(_iconIdList.get(_i));
            }
        }
        byte[] _data = new byte[_size];
        _packer.setOutputBuffer(_data);
        // Field count 1, then tag 4 (the tag __unpackGetAllEmotIcon checks before a list), then
        // tag 2 (the tag IconDetail writes before its ints and its long) for the elements.
        _packer.putByte((byte) 1);
        _packer.putByte((byte) 4);
        _packer.putByte((byte) 2);
        // A null list is sent as one 0 byte instead of an int count; an empty list still goes
        // through putInt(0).
        if (_iconIdList == null) {
            _packer.putByte((byte) 0);
        } else {
            _packer.putInt(_iconIdList.size());
            for (int _i = 0; _i < _iconIdList.size(); ++_i) {
                _packer.putLong(_iconIdList.get(_i));
            }
        }
        return _data;
    }

    public static int __unpackDelEmotIcon(ResponseNode res) {
        int _ret = res.getRetcode();
        if (0 != _ret) {
            return _ret;
        }
        MessagePacker _packer = new MessagePacker();
        _packer.setInputBuffer(res.getRspdata());
        try {
            // Only the int result is read; since _ret was 0 before this read, any decode failure
            // maps to -90006.
            _ret = _packer.getInt();
        } catch (final PackException e) {
            _ret = -90006;
        }
        return _ret;
    }

    public int delEmotIcon(ArrayList<Long> _iconIdList) {
        return delEmotIcon(_iconIdList, 10000, true);
    }

    public int delEmotIcon(ArrayList<Long> _iconIdList, int timeoutMS, boolean async) {
        byte[] _reqData = __packDelEmotIcon(_iconIdList);
        ResponseNode res = invoke("EmotIconSrv", "delEmotIcon", _reqData, timeoutMS, async);
        return __unpackDelEmotIcon(res);
    }

    public boolean async_delEmotIcon(ArrayList<Long> _iconIdList, DelEmotIconCallback callback) {
        return async_delEmotIcon(_iconIdList, callback, 10000, true);
    }

    public boolean async_delEmotIcon(ArrayList<Long> _iconIdList, DelEmotIconCallback callback, int timeoutMS, boolean async) {
        byte[] _reqData = __packDelEmotIcon(_iconIdList);
        return asyncCall("EmotIconSrv", "delEmotIcon", _reqData, callback, timeoutMS, async);
    }

    //====================== move2Front ==========================
    public static byte[] __packMove2Front(ArrayList<Long> _iconIdList) {
        MessagePacker _packer = new MessagePacker();
        // Produces the same bytes as __packDelEmotIcon for the same list; only the method name
        // passed by move2Front differs.
        int _size = _iconIdList == null ? 4 : 3 + MessagePacker.sizeOfInt(_iconIdList.size());
        if (_iconIdList != null) {
            for (int _i = 0; _i < _iconIdList.size(); ++_i) {
                _size += MessagePacker.sizeOfLong(_iconIdList.get(_i));
            }
        }
        byte[] _data = new byte[_size];
        _packer.setOutputBuffer(_data);
        _packer.putByte((byte) 1);
        _packer.putByte((byte) 4);
        _packer.putByte((byte) 2);
        if (_iconIdList == null) {
            _packer.putByte((byte) 0);
        } else {
            _packer.putInt(_iconIdList.size());
            for (int _i = 0; _i < _iconIdList.size(); ++_i) {
                _packer.putLong(_iconIdList.get(_i));
            }
        }
        return _data;
    }

    public static int __unpackMove2Front(ResponseNode res) {
        int _ret = res.getRetcode();
        if (0 != _ret) {
            return _ret;
        }
        MessagePacker _packer = new MessagePacker();
        _packer.setInputBuffer(res.getRspdata());
        try {
            // Same decoding as __unpackDelEmotIcon: just the int result, or -90006 on a failure.
            _ret = _packer.getInt();
        } catch (final PackException e) {
            _ret = -90006;
        }
        return _ret;
    }

    public int move2Front(ArrayList<Long> _iconIdList) {
        return move2Front(_iconIdList, 10000, true);
    }

    public int move2Front(ArrayList<Long> _iconIdList, int timeoutMS, boolean async) {
        byte[] _reqData = __packMove2Front(_iconIdList);
        ResponseNode res = invoke("EmotIconSrv", "move2Front", _reqData, timeoutMS, async);
        return __unpackMove2Front(res);
    }

    public boolean async_move2Front(ArrayList<Long> _iconIdList, Move2FrontCallback callback) {
        return async_move2Front(_iconIdList, callback, 10000, true);
    }

    public boolean async_move2Front(ArrayList<Long> _iconIdList, Move2FrontCallback callback, int timeoutMS, boolean async) {
        byte[] _reqData = __packMove2Front(_iconIdList);
        return asyncCall("EmotIconSrv", "move2Front", _reqData, callback, timeoutMS, async);
    }

    //====================== getAllEmotIcon ==========================
    public static byte[] __packGetAllEmotIcon(int _page) {
        MessagePacker _packer = new MessagePacker();
        // Two header bytes (field count 1 and tag 2) plus the page int; for page 0 the size is 2 +
        // sizeOfInt(0).
        byte[] _data = new byte[MessagePacker.sizeOfInt(_page) + 2];
        _packer.setOutputBuffer(_data);
        _packer.putByte((byte) 1);
        _packer.putByte((byte) 2);
        _packer.putInt(_page);
        return _data;
    }

    public static int __unpackGetAllEmotIcon(ResponseNode res, IntHolder _total, ArrayList<IconDetail> _icons) {
        int _ret = res.getRetcode();
        if (0 != _ret) {
            return _ret;
        }
        MessagePacker _packer = new MessagePacker();
        _packer.setInputBuffer(res.getRspdata());
        try {
            _ret = _packer.getInt();
            if (_packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(_packer.getField().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // _total is set before the list is read, so it can hold a value even when the call
            // ends with -90006.
            _total.setValue(_packer.getInt());
            if (!MessagePacker.matchType(_packer.getField().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int _len = _packer.getInt();
            // The element count must lie in 0..10*1024*1024 before ensureCapacity, so a corrupt or
            // negative count fails with a length error instead of reserving space for it.
            if (_len > 10 * 1024 * 1024 || _len < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Items are appended to the caller's list, which is not cleared; on a failure midway,
            // the items decoded so far stay in it.
            _icons.ensureCapacity(_len);
            for (; _len > 0; --_len) {
                IconDetail _iconsT = new IconDetail();
                // Each IconDetail reads its own count and skips its extra fields, which leaves the
                // packer at the start of the next element.
                _iconsT.unpackData(_packer);
                _icons.add(_iconsT);
            }
        } catch (final PackException e) {
            _ret = (_ret == 0 ? -90006 : _ret);
        }
        return _ret;
    }

    public int getAllEmotIcon(int _page, IntHolder _total, ArrayList<IconDetail> _icons) {
        return getAllEmotIcon(_page, _total, _icons, 10000, true);
    }

    public int getAllEmotIcon(int _page, IntHolder _total, ArrayList<IconDetail> _icons, int timeoutMS, boolean async) {
        byte[] _reqData = __packGetAllEmotIcon(_page);
        ResponseNode res = invoke("EmotIconSrv", "getAllEmotIcon", _reqData, timeoutMS, async);
        return __unpackGetAllEmotIcon(res, _total, _icons);
    }

    public boolean async_getAllEmotIcon(int _page, GetAllEmotIconCallback callback) {
        return async_getAllEmotIcon(_page, callback, 10000, true);
    }

    public boolean async_getAllEmotIcon(int _page, GetAllEmotIconCallback callback, int timeoutMS, boolean async) {
        byte[] _reqData = __packGetAllEmotIcon(_page);
        return asyncCall("EmotIconSrv", "getAllEmotIcon", _reqData, callback, timeoutMS, async);
    }

}
