package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 计数客户端
 * 
 */
public class WorkNumClient extends RpcClient
{
    /**
     * 获取客户端唯一单件
     * @return WorkNumClient
     */
    public static WorkNumClient get()
    {
        // double-checked lock-ing
        WorkNumClient ins = uniqInstance;
        if (ins != null) {
            return ins;
        }
        uniqLock_.lock();
        ins = uniqInstance;
        if (ins != null) {
            uniqLock_.unlock();
            return ins;
        }
        uniqInstance = new WorkNumClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    /**
     * 消息打包 - 获取单个类型的未处理信息的数量
     * @param type int -类型
     * @param uid long
     * @return byte[]
     */
    public static byte[] __packGetNum(int type, long uid)
    {
        int _size = 0;
        MessagePacker _msg_packer = new MessagePacker();

        _size = 3
                + MessagePacker.sizeOfInt(type) + MessagePacker.sizeOfLong(uid);
        byte[] _body = new byte[_size];
        _msg_packer.setBuffer(_body);

        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeInt(type);
        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeLong(uid);

        return _body;
    }

    /**
     * 消息解包 - 获取单个类型的未处理信息的数量
     * @param in ResponseNode - SDK返回的原始消息
     * @param count IntHolder - 未读数量
     * @return int
     */
    public static int __unpackGetNum(ResponseNode in, IntHolder count)
    {
        int errcode = in.getRetcode();
        if (errcode != 0) {
            return errcode;
        }
        MessagePacker _msg_packer = new MessagePacker();
        _msg_packer.setData(in.getRspdata());

        try {
            errcode = _msg_packer.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (_msg_packer.available() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 2)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            count.setValue(_msg_packer.readInt());

        } catch (PackException e) {
            return errcode == 0 ? -90006 : errcode;
        }

        return errcode;
    }

    /**
     * 异步消息发包 - 获取单个类型的未处理信息的数量
     * @param callback GetNumCallback - 异步回调接口
     * @param type int -类型
     * @param uid long
     * @return boolean
     */
    public boolean async_getNum(int type, long uid, GetNumCallback callback) {
        int _timeout = 10000;
        boolean _compress = true;
        return async_getNum(type, uid, callback, _timeout, _compress);
    }

    /**
     * 异步消息发包 - 获取单个类型的未处理信息的数量
     * @param callback GetNumCallback - 异步回调接口
     * @param type int -类型
     * @param uid long
     * @param timeout int
     * @param compress boolean
     * @return boolean
     */
    public boolean async_getNum(int type, long uid, GetNumCallback callback, int timeout, boolean compress) {
        byte[] _body = __packGetNum(type, uid);
        return asyncCall("WorkNum", "getNum", _body, callback, timeout, compress);
    }

    /**
     * 同步调用 - 获取单个类型的未处理信息的数量
     * @param type int -类型
     * @param uid long
     * @param count IntHolder - 未读数量
     * @return int
     */
    public int getNum(int type, long uid, IntHolder count) {
        int _timeout = 10000;
        boolean _compress = true;
        return getNum(type, uid, count, _timeout, _compress);
    }

    /**
     * 同步调用 - 获取单个类型的未处理信息的数量
     * @param type int -类型
     * @param uid long
     * @param count IntHolder - 未读数量
     * @return int
     */
    public int getNum(int type, long uid, IntHolder count, int timeout, boolean compress) {
        byte[] _body = __packGetNum(type, uid);
        ResponseNode _rsp = invoke("WorkNum", "getNum", _body, timeout, compress);
        return __unpackGetNum(_rsp, count);
    }

    /**
     * 消息打包 - 获取多个类型的未处理信息的数量
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @return byte[]
     */
    public static byte[] __packGetNums(ArrayList<Integer> types, long uid)
    {
        int _size = 0;
        MessagePacker _msg_packer = new MessagePacker();

        _size = 3;
        if (types == null) {
            _size += 1;
        } else {
            _size += MessagePacker.sizeOfInt(types.size());
            for (int i3 = 0; i3 < types.size(); i3++) {
                _size += MessagePacker.sizeOfInt(types.get(i3));
            }
        };

        _size += 1 + MessagePacker.sizeOfLong(uid);
        byte[] _body = new byte[_size];
        _msg_packer.setBuffer(_body);

        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeByte((byte) 4);
        _msg_packer.writeByte((byte) 2);
        if (types == null) {
            _msg_packer.writeByte((byte) 0);
        } else {
            _msg_packer.writeInt(types.size());
            for (int i3 = 0; i3 < types.size(); i3++) {
                _msg_packer.writeInt(types.get(i3));
            }
        };
        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeLong(uid);

        return _body;
    }

    /**
     * 消息解包 - 获取多个类型的未处理信息的数量
     * @param in ResponseNode - SDK返回的原始消息
     * @param nums TreeMap<Integer, Integer> - 所有类型未读数
     * @return int
     */
    public static int __unpackGetNums(ResponseNode in, TreeMap<Integer, Integer> nums)
    {
        int errcode = in.getRetcode();
        if (errcode != 0) {
            return errcode;
        }
        MessagePacker _msg_packer = new MessagePacker();
        _msg_packer.setData(in.getRspdata());

        try {
            errcode = _msg_packer.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (_msg_packer.available() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 5)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            int _length_17 = _msg_packer.readInt();
            if (_length_17 > 10485760 || _length_17 < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            for (int i17 = 0; i17 < _length_17; i17++) {
                Integer _key_17 = new Integer(_msg_packer.readInt());
                Integer _value_17 = new Integer(_msg_packer.readInt());
                nums.put(_key_17, _value_17);
            }

        } catch (PackException e) {
            return errcode == 0 ? -90006 : errcode;
        }

        return errcode;
    }

    /**
     * 异步消息发包 - 获取多个类型的未处理信息的数量
     * @param callback GetNumsCallback - 异步回调接口
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @return boolean
     */
    public boolean async_getNums(ArrayList<Integer> types, long uid, GetNumsCallback callback) {
        int _timeout = 10000;
        boolean _compress = true;
        return async_getNums(types, uid, callback, _timeout, _compress);
    }

    /**
     * 异步消息发包 - 获取多个类型的未处理信息的数量
     * @param callback GetNumsCallback - 异步回调接口
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @param timeout int
     * @param compress boolean
     * @return boolean
     */
    public boolean async_getNums(ArrayList<Integer> types, long uid, GetNumsCallback callback, int timeout, boolean compress) {
        byte[] _body = __packGetNums(types, uid);
        return asyncCall("WorkNum", "getNums", _body, callback, timeout, compress);
    }

    /**
     * 同步调用 - 获取多个类型的未处理信息的数量
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @param nums TreeMap<Integer, Integer> - 所有类型未读数
     * @return int
     */
    public int getNums(ArrayList<Integer> types, long uid, TreeMap<Integer, Integer> nums) {
        int _timeout = 10000;
        boolean _compress = true;
        return getNums(types, uid, nums, _timeout, _compress);
    }

    /**
     * 同步调用 - 获取多个类型的未处理信息的数量
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @param nums TreeMap<Integer, Integer> - 所有类型未读数
     * @return int
     */
    public int getNums(ArrayList<Integer> types, long uid, TreeMap<Integer, Integer> nums, int timeout, boolean compress) {
        byte[] _body = __packGetNums(types, uid);
        ResponseNode _rsp = invoke("WorkNum", "getNums", _body, timeout, compress);
        return __unpackGetNums(_rsp, nums);
    }

    /**
     * 消息打包 - 获取多个类型的未处理信息的文案提示信息
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @return byte[]
     */
    public static byte[] __packGetNumTexts(ArrayList<Integer> types, long uid)
    {
        int _size = 0;
        MessagePacker _msg_packer = new MessagePacker();

        _size = 3;
        if (types == null) {
            _size += 1;
        } else {
            _size += MessagePacker.sizeOfInt(types.size());
            for (int i3 = 0; i3 < types.size(); i3++) {
                _size += MessagePacker.sizeOfInt(types.get(i3));
            }
        };

        _size += 1 + MessagePacker.sizeOfLong(uid);
        byte[] _body = new byte[_size];
        _msg_packer.setBuffer(_body);

        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeByte((byte) 4);
        _msg_packer.writeByte((byte) 2);
        if (types == null) {
            _msg_packer.writeByte((byte) 0);
        } else {
            _msg_packer.writeInt(types.size());
            for (int i3 = 0; i3 < types.size(); i3++) {
                _msg_packer.writeInt(types.get(i3));
            }
        };
        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeLong(uid);

        return _body;
    }

    /**
     * 消息解包 - 获取多个类型的未处理信息的文案提示信息
     * @param in ResponseNode - SDK返回的原始消息
     * @param nums TreeMap<Integer, WorkNumText> - 所有类型未读信息的文案
     * @return int
     */
    public static int __unpackGetNumTexts(ResponseNode in, TreeMap<Integer, WorkNumText> nums)
    {
        int errcode = in.getRetcode();
        if (errcode != 0) {
            return errcode;
        }
        MessagePacker _msg_packer = new MessagePacker();
        _msg_packer.setData(in.getRspdata());

        try {
            errcode = _msg_packer.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (_msg_packer.available() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 5)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            int _length_17 = _msg_packer.readInt();
            if (_length_17 > 10485760 || _length_17 < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            for (int i17 = 0; i17 < _length_17; i17++) {
                Integer _key_17 = new Integer(_msg_packer.readInt());
                WorkNumText _value_17_ins = new WorkNumText();
                _value_17_ins.unpackData(_msg_packer);
                nums.put(_key_17, _value_17_ins);
            }

        } catch (PackException e) {
            return errcode == 0 ? -90006 : errcode;
        }

        return errcode;
    }

    /**
     * 异步消息发包 - 获取多个类型的未处理信息的文案提示信息
     * @param callback GetNumTextsCallback - 异步回调接口
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @return boolean
     */
    public boolean async_getNumTexts(ArrayList<Integer> types, long uid, GetNumTextsCallback callback) {
        int _timeout = 5000;
        boolean _compress = true;
        return async_getNumTexts(types, uid, callback, _timeout, _compress);
    }

    /**
     * 异步消息发包 - 获取多个类型的未处理信息的文案提示信息
     * @param callback GetNumTextsCallback - 异步回调接口
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @param timeout int
     * @param compress boolean
     * @return boolean
     */
    public boolean async_getNumTexts(ArrayList<Integer> types, long uid, GetNumTextsCallback callback, int timeout, boolean compress) {
        byte[] _body = __packGetNumTexts(types, uid);
        return asyncCall("WorkNum", "getNumTexts", _body, callback, timeout, compress);
    }

    /**
     * 同步调用 - 获取多个类型的未处理信息的文案提示信息
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @param nums TreeMap<Integer, WorkNumText> - 所有类型未读信息的文案
     * @return int
     */
    public int getNumTexts(ArrayList<Integer> types, long uid, TreeMap<Integer, WorkNumText> nums) {
        int _timeout = 5000;
        boolean _compress = true;
        return getNumTexts(types, uid, nums, _timeout, _compress);
    }

    /**
     * 同步调用 - 获取多个类型的未处理信息的文案提示信息
     * @param types ArrayList<Integer> - 未读信息类型
     * @param uid long
     * @param nums TreeMap<Integer, WorkNumText> - 所有类型未读信息的文案
     * @return int
     */
    public int getNumTexts(ArrayList<Integer> types, long uid, TreeMap<Integer, WorkNumText> nums, int timeout, boolean compress) {
        byte[] _body = __packGetNumTexts(types, uid);
        ResponseNode _rsp = invoke("WorkNum", "getNumTexts", _body, timeout, compress);
        return __unpackGetNumTexts(_rsp, nums);
    }

    /**
     * 消息打包 - 处理单个类型的单条未处理信息
     * @param type int -处理信息的类型
     * @param uid long
     * @param pId String -用来定位消息的id
     * @param content String -进行处理操作时的操作类型
     * @param extraInfo String -其他信息
     * @return byte[]
     */
    public static byte[] __packProcessBacklog(int type, long uid, String pId, String content, String extraInfo)
    {
        int _size = 0;
        MessagePacker _msg_packer = new MessagePacker();

        _size = 1;
        _size += 1 + MessagePacker.sizeOfInt(type);
        _size += 1 + MessagePacker.sizeOfLong(uid);
        _size += 1 + MessagePacker.sizeOfString(pId);
        _size += 1 + MessagePacker.sizeOfString(content);
        _size += 1 + MessagePacker.sizeOfString(extraInfo);

        byte[] _body = new byte[_size];
        _msg_packer.setBuffer(_body);

        _msg_packer.writeByte((byte) 5);
        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeInt(type);
        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeLong(uid);
        _msg_packer.writeByte((byte) 3);
        _msg_packer.writeString(pId);
        _msg_packer.writeByte((byte) 3);
        _msg_packer.writeString(content);
        _msg_packer.writeByte((byte) 3);
        _msg_packer.writeString(extraInfo);

        return _body;
    }

    /**
     * 消息解包 - 处理单个类型的单条未处理信息
     * @param in ResponseNode - SDK返回的原始消息
     * @param serail StringHolder - 执行结果，响应中没有该字段时为空
     * @return int
     */
    public static int __unpackProcessBacklog(ResponseNode in, StringHolder serail)
    {
        int errcode = in.getRetcode();
        if (errcode != 0) {
            return errcode;
        }
        MessagePacker _msg_packer = new MessagePacker();
        _msg_packer.setData(in.getRspdata());
        serail.setValue("");

        try {
            errcode = _msg_packer.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (_msg_packer.available() >= 1) {
                if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 3)) {
                    throw new PackException(
                            5,
                            "PACK_TYPEMATCH_ERROR");
                }

                serail.setValue(_msg_packer.readString());
            }

        } catch (PackException e) {
            return errcode == 0 ? -90006 : errcode;
        }

        return errcode;
    }

    /**
     * 异步消息发包 - 处理单个类型的单条未处理信息
     * @param callback ProcessBacklogCallback - 异步回调接口
     * @param type int -处理信息的类型
     * @param uid long
     * @param pId String -用来定位消息的id
     * @param content String -进行处理操作时的操作类型
     * @param extraInfo String -其他信息
     * @return boolean
     */
    public boolean async_processBacklog(int type, long uid, String pId, String content, String extraInfo, ProcessBacklogCallback callback) {
        int _timeout = 5000;
        boolean _compress = true;
        return async_processBacklog(type, uid, pId, content, extraInfo, callback, _timeout, _compress);
    }

    /**
     * 异步消息发包 - 处理单个类型的单条未处理信息
     * @param callback ProcessBacklogCallback - 异步回调接口
     * @param type int -处理信息的类型
     * @param uid long
     * @param pId String -用来定位消息的id
     * @param content String -进行处理操作时的操作类型
     * @param extraInfo String -其他信息
     * @param timeout int
     * @param compress boolean
     * @return boolean
     */
    public boolean async_processBacklog(int type, long uid, String pId, String content, String extraInfo, ProcessBacklogCallback callback, int timeout, boolean compress) {
        byte[] _body = __packProcessBacklog(type, uid, pId, content, extraInfo);
        return asyncCall("WorkNum", "processBacklog", _body, callback, timeout, compress);
    }

    /**
     * 同步调用 - 处理单个类型的单条未处理信息
     * @param type int -处理信息的类型
     * @param uid long
     * @param pId String -用来定位消息的id
     * @param content String -进行处理操作时的操作类型
     * @param extraInfo String -其他信息
     * @param serail StringHolder - 执行结果，响应中没有该字段时为空
     * @return int
     */
    public int processBacklog(int type, long uid, String pId, String content, String extraInfo, StringHolder serail) {
        int _timeout = 5000;
        boolean _compress = true;
        return processBacklog(type, uid, pId, content, extraInfo, serail, _timeout, _compress);
    }

    /**
     * 同步调用 - 处理单个类型的单条未处理信息
     * @param type int -处理信息的类型
     * @param uid long
     * @param pId String -用来定位消息的id
     * @param content String -进行处理操作时的操作类型
     * @param extraInfo String -其他信息
     * @param serail StringHolder - 执行结果，响应中没有该字段时为空
     * @return int
     */
    public int processBacklog(int type, long uid, String pId, String content, String extraInfo, StringHolder serail, int timeout, boolean compress) {
        byte[] _body = __packProcessBacklog(type, uid, pId, content, extraInfo);
        ResponseNode _rsp = invoke("WorkNum", "processBacklog", _body, timeout, compress);
        return __unpackProcessBacklog(_rsp, serail);
    }

    /**
     * 消息打包 - 获取多个人的总待办数
     * @param uids ArrayList<Long>
     * @return byte[]
     */
    public static byte[] __packGetBacklogNum(ArrayList<Long> uids)
    {
        int _size = 0;
        MessagePacker _msg_packer = new MessagePacker();

        _size = 3;
        if (uids == null) {
            _size += 1;
        } else {
            _size += MessagePacker.sizeOfInt(uids.size());
            for (int i3 = 0; i3 < uids.size(); i3++) {
                _size += MessagePacker.sizeOfLong(uids.get(i3));
            }
        };

        byte[] _body = new byte[_size];
        _msg_packer.setBuffer(_body);

        _msg_packer.writeByte((byte) 1);
        _msg_packer.writeByte((byte) 4);
        _msg_packer.writeByte((byte) 2);
        if (uids == null) {
            _msg_packer.writeByte((byte) 0);
        } else {
            _msg_packer.writeInt(uids.size());
            for (int i3 = 0; i3 < uids.size(); i3++) {
                _msg_packer.writeLong(uids.get(i3));
            }
        };

        return _body;
    }

    /**
     * 消息解包 - 获取多个人的总待办数
     * @param in ResponseNode - SDK返回的原始消息
     * @param nums TreeMap<Long, Integer> - 所有uid的待办信息总数返回<uid,num>
     * @return int
     */
    public static int __unpackGetBacklogNum(ResponseNode in, TreeMap<Long, Integer> nums)
    {
        int errcode = in.getRetcode();
        if (errcode != 0) {
            return errcode;
        }
        MessagePacker _msg_packer = new MessagePacker();
        _msg_packer.setData(in.getRspdata());

        try {
            errcode = _msg_packer.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (_msg_packer.available() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 5)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            int _length_17 = _msg_packer.readInt();
            if (_length_17 > 10485760 || _length_17 < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            for (int i17 = 0; i17 < _length_17; i17++) {
                Long _key_17 = new Long(_msg_packer.readLong());
                Integer _value_17 = new Integer(_msg_packer.readInt());
                nums.put(_key_17, _value_17);
            }

        } catch (PackException e) {
            return errcode == 0 ? -90006 : errcode;
        }

        return errcode;
    }

    /**
     * 异步消息发包 - 获取多个人的总待办数
     * @param callback GetBacklogNumCallback - 异步回调接口
     * @param uids ArrayList<Long>
     * @return boolean
     */
    public boolean async_getBacklogNum(ArrayList<Long> uids, GetBacklogNumCallback callback) {
        int _timeout = 10000;
        boolean _compress = true;
        return async_getBacklogNum(uids, callback, _timeout, _compress);
    }

    /**
     * 异步消息发包 - 获取多个人的总待办数
     * @param callback GetBacklogNumCallback - 异步回调接口
     * @param uids ArrayList<Long>
     * @param timeout int
     * @param compress boolean
     * @return boolean
     */
    public boolean async_getBacklogNum(ArrayList<Long> uids, GetBacklogNumCallback callback, int timeout, boolean compress) {
        byte[] _body = __packGetBacklogNum(uids);
        return asyncCall("WorkNum", "getBacklogNum", _body, callback, timeout, compress);
    }

    /**
     * 同步调用 - 获取多个人的总待办数
     * @param uids ArrayList<Long>
     * @param nums TreeMap<Long, Integer> - 所有uid的待办信息总数返回<uid,num>
     * @return int
     */
    public int getBacklogNum(ArrayList<Long> uids, TreeMap<Long, Integer> nums) {
        int _timeout = 10000;
        boolean _compress = true;
        return getBacklogNum(uids, nums, _timeout, _compress);
    }

    /**
     * 同步调用 - 获取多个人的总待办数
     * @param uids ArrayList<Long>
     * @param nums TreeMap<Long, Integer> - 所有uid的待办信息总数返回<uid,num>
     * @return int
     */
    public int getBacklogNum(ArrayList<Long> uids, TreeMap<Long, Integer> nums, int timeout, boolean compress) {
        byte[] _body = __packGetBacklogNum(uids);
        ResponseNode _rsp = invoke("WorkNum", "getBacklogNum", _body, timeout, compress);
        return __unpackGetBacklogNum(_rsp, nums);
    }

    /**
     * 消息打包 - 获取多个人的代办信息
     * @param uids ArrayList<Long> -用户uids
     * @return byte[]
     */
    public static byte[] __packGetBacklogInfo(ArrayList<Long> uids)
    {
        int _size = 0;
        MessagePacker _msg_packer = new MessagePacker();

        _size = 3;
        if (uids == null) {
            _size += 1;
        } else {
            _size += MessagePacker.sizeOfInt(uids.size());
            for (int i3 = 0; i3 < uids.size(); i3++) {
                _size += MessagePacker.sizeOfLong(uids.get(i3));
            }
        };

        byte[] _body = new byte[_size];
        _msg_packer.setBuffer(_body);

        _msg_packer.writeByte((byte) 1);
        _msg_packer.writeByte((byte) 4);
        _msg_packer.writeByte((byte) 2);
        if (uids == null) {
            _msg_packer.writeByte((byte) 0);
        } else {
            _msg_packer.writeInt(uids.size());
            for (int i3 = 0; i3 < uids.size(); i3++) {
                _msg_packer.writeLong(uids.get(i3));
            }
        };

        return _body;
    }

    /**
     * 消息解包 - 获取多个人的代办信息
     * @param in ResponseNode - SDK返回的原始消息
     * @param infos ArrayList<BacklogInfo> -所有用户的未处理信息
     * @return int
     */
    public static int __unpackGetBacklogInfo(ResponseNode in, ArrayList<BacklogInfo> infos)
    {
        int errcode = in.getRetcode();
        if (errcode != 0) {
            return errcode;
        }
        MessagePacker _msg_packer = new MessagePacker();
        _msg_packer.setData(in.getRspdata());

        try {
            errcode = _msg_packer.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (_msg_packer.available() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 4)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            int _length_17 = _msg_packer.readInt();
            if (_length_17 > 10485760 || _length_17 < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            infos.ensureCapacity(_length_17);
            for (int i17 = 0; i17 < _length_17; i17++) {
                BacklogInfo _item_17 = new BacklogInfo();
                _item_17.unpackData(_msg_packer);
                infos.add(_item_17);
            }

        } catch (PackException e) {
            return errcode == 0 ? -90006 : errcode;
        }

        return errcode;
    }

    /**
     * 异步消息发包 - 获取多个人的代办信息
     * @param callback GetBacklogInfoCallback - 异步回调接口
     * @param uids ArrayList<Long> -用户uids
     * @return boolean
     */
    public boolean async_getBacklogInfo(ArrayList<Long> uids, GetBacklogInfoCallback callback) {
        int _timeout = 10000;
        boolean _compress = true;
        return async_getBacklogInfo(uids, callback, _timeout, _compress);
    }

    /**
     * 异步消息发包 - 获取多个人的代办信息
     * @param callback GetBacklogInfoCallback - 异步回调接口
     * @param uids ArrayList<Long> -用户uids
     * @param timeout int
     * @param compress boolean
     * @return boolean
     */
    public boolean async_getBacklogInfo(ArrayList<Long> uids, GetBacklogInfoCallback callback, int timeout, boolean compress) {
        byte[] _body = __packGetBacklogInfo(uids);
        return asyncCall("WorkNum", "getBacklogInfo", _body, callback, timeout, compress);
    }

    /**
     * 同步调用 - 获取多个人的代办信息
     * @param uids ArrayList<Long> -用户uids
     * @param infos ArrayList<BacklogInfo> -所有用户的未处理信息
     * @return int
     */
    public int getBacklogInfo(ArrayList<Long> uids, ArrayList<BacklogInfo> infos) {
        int _timeout = 10000;
        boolean _compress = true;
        return getBacklogInfo(uids, infos, _timeout, _compress);
    }

    /**
     * 同步调用 - 获取多个人的代办信息
     * @param uids ArrayList<Long> -用户uids
     * @param infos ArrayList<BacklogInfo> -所有用户的未处理信息
     * @return int
     */
    public int getBacklogInfo(ArrayList<Long> uids, ArrayList<BacklogInfo> infos, int timeout, boolean compress) {
        byte[] _body = __packGetBacklogInfo(uids);
        ResponseNode _rsp = invoke("WorkNum", "getBacklogInfo", _body, timeout, compress);
        return __unpackGetBacklogInfo(_rsp, infos);
    }

    /**
     * 消息打包 - 获取多个人的各类别总待办数
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @return byte[]
     */
    public static byte[] __packGetBatchNums(ArrayList<Long> uids, ArrayList<Integer> types)
    {
        int _size = 0;
        MessagePacker _msg_packer = new MessagePacker();

        _size = 5;
        if (uids == null) {
            _size += 1;
        } else {
            _size += MessagePacker.sizeOfInt(uids.size());
            for (int i4 = 0; i4 < uids.size(); i4++) {
                _size += MessagePacker.sizeOfLong(uids.get(i4));
            }
        };

        if (types == null) {
            _size += 1;
        } else {
            _size += MessagePacker.sizeOfInt(types.size());
            for (int i4 = 0; i4 < types.size(); i4++) {
                _size += MessagePacker.sizeOfInt(types.get(i4));
            }
        };

        byte[] _body = new byte[_size];
        _msg_packer.setBuffer(_body);

        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeByte((byte) 4);
        _msg_packer.writeByte((byte) 2);
        if (uids == null) {
            _msg_packer.writeByte((byte) 0);
        } else {
            _msg_packer.writeInt(uids.size());
            for (int i4 = 0; i4 < uids.size(); i4++) {
                _msg_packer.writeLong(uids.get(i4));
            }
        };
        _msg_packer.writeByte((byte) 4);
        _msg_packer.writeByte((byte) 2);
        if (types == null) {
            _msg_packer.writeByte((byte) 0);
        } else {
            _msg_packer.writeInt(types.size());
            for (int i4 = 0; i4 < types.size(); i4++) {
                _msg_packer.writeInt(types.get(i4));
            }
        };

        return _body;
    }

    /**
     * 消息解包 - 获取多个人的各类别总待办数
     * @param in ResponseNode - SDK返回的原始消息
     * @param infos TreeMap<Long, Integer> - 所有uid的待办信息总数返回<uid,types>
     * @return int
     */
    public static int __unpackGetBatchNums(ResponseNode in, TreeMap<Long, Integer> infos)
    {
        int errcode = in.getRetcode();
        if (errcode != 0) {
            return errcode;
        }
        MessagePacker _msg_packer = new MessagePacker();
        _msg_packer.setData(in.getRspdata());

        try {
            errcode = _msg_packer.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (_msg_packer.available() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 5)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            int _length_17 = _msg_packer.readInt();
            if (_length_17 > 10485760 || _length_17 < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            for (int i17 = 0; i17 < _length_17; i17++) {
                Long _key_17 = new Long(_msg_packer.readLong());
                Integer _value_17 = new Integer(_msg_packer.readInt());
                infos.put(_key_17, _value_17);
            }

        } catch (PackException e) {
            return errcode == 0 ? -90006 : errcode;
        }

        return errcode;
    }

    /**
     * 异步消息发包 - 获取多个人的各类别总待办数
     * @param callback GetBatchNumsCallback - 异步回调接口
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @return boolean
     */
    public boolean async_getBatchNums(ArrayList<Long> uids, ArrayList<Integer> types, GetBatchNumsCallback callback) {
        int _timeout = 6000;
        boolean _compress = true;
        return async_getBatchNums(uids, types, callback, _timeout, _compress);
    }

    /**
     * 异步消息发包 - 获取多个人的各类别总待办数
     * @param callback GetBatchNumsCallback - 异步回调接口
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @param timeout int
     * @param compress boolean
     * @return boolean
     */
    public boolean async_getBatchNums(ArrayList<Long> uids, ArrayList<Integer> types, GetBatchNumsCallback callback, int timeout, boolean compress) {
        byte[] _body = __packGetBatchNums(uids, types);
        return asyncCall("WorkNum", "getBatchNums", _body, callback, timeout, compress);
    }

    /**
     * 同步调用 - 获取多个人的各类别总待办数
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @param infos TreeMap<Long, Integer> - 所有uid的待办信息总数返回<uid,types>
     * @return int
     */
    public int getBatchNums(ArrayList<Long> uids, ArrayList<Integer> types, TreeMap<Long, Integer> infos) {
        int _timeout = 6000;
        boolean _compress = true;
        return getBatchNums(uids, types, infos, _timeout, _compress);
    }

    /**
     * 同步调用 - 获取多个人的各类别总待办数
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @param infos TreeMap<Long, Integer> - 所有uid的待办信息总数返回<uid,types>
     * @return int
     */
    public int getBatchNums(ArrayList<Long> uids, ArrayList<Integer> types, TreeMap<Long, Integer> infos, int timeout, boolean compress) {
        byte[] _body = __packGetBatchNums(uids, types);
        ResponseNode _rsp = invoke("WorkNum", "getBatchNums", _body, timeout, compress);
        return __unpackGetBatchNums(_rsp, infos);
    }

    /**
     * 消息打包 - 获取多个人的各类别代办信息
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @return byte[]
     */
    public static byte[] __packGetBacklogInfoByType(ArrayList<Long> uids, ArrayList<Integer> types)
    {
        int _size = 0;
        MessagePacker _msg_packer = new MessagePacker();

        _size = 5;
        if (uids == null) {
            _size += 1;
        } else {
            _size += MessagePacker.sizeOfInt(uids.size());
            for (int i4 = 0; i4 < uids.size(); i4++) {
                _size += MessagePacker.sizeOfLong(uids.get(i4));
            }
        };

        if (types == null) {
            _size += 1;
        } else {
            _size += MessagePacker.sizeOfInt(types.size());
            for (int i4 = 0; i4 < types.size(); i4++) {
                _size += MessagePacker.sizeOfInt(types.get(i4));
            }
        };

        byte[] _body = new byte[_size];
        _msg_packer.setBuffer(_body);

        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeByte((byte) 4);
        _msg_packer.writeByte((byte) 2);
        if (uids == null) {
            _msg_packer.writeByte((byte) 0);
        } else {
            _msg_packer.writeInt(uids.size());
            for (int i4 = 0; i4 < uids.size(); i4++) {
                _msg_packer.writeLong(uids.get(i4));
            }
        };
        _msg_packer.writeByte((byte) 4);
        _msg_packer.writeByte((byte) 2);
        if (types == null) {
            _msg_packer.writeByte((byte) 0);
        } else {
            _msg_packer.writeInt(types.size());
            for (int i4 = 0; i4 < types.size(); i4++) {
                _msg_packer.writeInt(types.get(i4));
            }
        };

        return _body;
    }

    /**
     * 消息解包 - 获取多个人的各类别代办信息
     * @param in ResponseNode - SDK返回的原始消息
     * @param infos ArrayList<BacklogInfo> - 所有用户的未处理信息
     * @return int
     */
    public static int __unpackGetBacklogInfoByType(ResponseNode in, ArrayList<BacklogInfo> infos)
    {
        int errcode = in.getRetcode();
        if (errcode != 0) {
            return errcode;
        }
        MessagePacker _msg_packer = new MessagePacker();
        _msg_packer.setData(in.getRspdata());

        try {
            errcode = _msg_packer.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (_msg_packer.available() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 4)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            int _length_17 = _msg_packer.readInt();
            if (_length_17 > 10485760 || _length_17 < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            infos.ensureCapacity(_length_17);
            for (int i17 = 0; i17 < _length_17; i17++) {
                BacklogInfo _item_17 = new BacklogInfo();
                _item_17.unpackData(_msg_packer);
                infos.add(_item_17);
            }

        } catch (PackException e) {
            return errcode == 0 ? -90006 : errcode;
        }

        return errcode;
    }

    /**
     * 异步消息发包 - 获取多个人的各类别代办信息
     * @param callback GetBacklogInfoByTypeCallback - 异步回调接口
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @return boolean
     */
    public boolean async_getBacklogInfoByType(ArrayList<Long> uids, ArrayList<Integer> types, GetBacklogInfoByTypeCallback callback) {
        int _timeout = 6000;
        boolean _compress = true;
        return async_getBacklogInfoByType(uids, types, callback, _timeout, _compress);
    }

    /**
     * 异步消息发包 - 获取多个人的各类别代办信息
     * @param callback GetBacklogInfoByTypeCallback - 异步回调接口
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @param timeout int
     * @param compress boolean
     * @return boolean
     */
    public boolean async_getBacklogInfoByType(ArrayList<Long> uids, ArrayList<Integer> types, GetBacklogInfoByTypeCallback callback, int timeout, boolean compress) {
        byte[] _body = __packGetBacklogInfoByType(uids, types);
        return asyncCall("WorkNum", "getBacklogInfoByType", _body, callback, timeout, compress);
    }

    /**
     * 同步调用 - 获取多个人的各类别代办信息
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @param infos ArrayList<BacklogInfo> - 所有用户的未处理信息
     * @return int
     */
    public int getBacklogInfoByType(ArrayList<Long> uids, ArrayList<Integer> types, ArrayList<BacklogInfo> infos) {
        int _timeout = 6000;
        boolean _compress = true;
        return getBacklogInfoByType(uids, types, infos, _timeout, _compress);
    }

    /**
     * 同步调用 - 获取多个人的各类别代办信息
     * @param uids ArrayList<Long>
     * @param types ArrayList<Integer> - 未读信息类型
     * @param infos ArrayList<BacklogInfo> - 所有用户的未处理信息
     * @return int
     */
    public int getBacklogInfoByType(ArrayList<Long> uids, ArrayList<Integer> types, ArrayList<BacklogInfo> infos, int timeout, boolean compress) {
        byte[] _body = __packGetBacklogInfoByType(uids, types);
        ResponseNode _rsp = invoke("WorkNum", "getBacklogInfoByType", _body, timeout, compress);
        return __unpackGetBacklogInfoByType(_rsp, infos);
    }


    private static ReentrantLock uniqLock_ = new ReentrantLock();
    private static volatile WorkNumClient uniqInstance = null;
}
