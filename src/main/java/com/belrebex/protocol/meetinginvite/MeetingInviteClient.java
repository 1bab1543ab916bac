/*
 * Client stubs for the remote "MeetingInvite" service. For each remote method, a static __pack
 * method encodes the arguments into a byte array sized in advance: a field-count byte, then a type
 * tag and a value for each field. For request-reply calls, a static __unpack method reads the
 * ResponseNode into holders and collections the caller supplies. Two instance methods join the
 * pair through invoke. Decoders return a nonzero transport code untouched; otherwise they return
 * the server's int code, or -90006 when decoding fails and no nonzero server code was read. Four
 * calls are one-way through notify and decode nothing.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Extends RpcClient and hands every request to its invoke or notify under the service name
 * "MeetingInvite", with the remote method name as the second string. The static __pack and
 * __unpack methods keep no state and can be called without an instance. Only the instance wrappers
 * need the client that get() hands out.
 */
public class MeetingInviteClient extends RpcClient {

    /**
     * Taken only while the single instance is being created; once uniqInstance is set, get()
     * returns without touching it.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * volatile lets the unlocked first check in get() see a client that another thread has fully
     * constructed and published, not a reference whose fields may not yet be visible.
     */
    private static volatile MeetingInviteClient uniqInstance = null;

    /**
     * Double-checked lazy creation. A non-null instance is returned at once without locking.
     * Otherwise the lock is taken and the field is checked again before a client is built.
     */
    public static MeetingInviteClient get() {
        if (uniqInstance != null) {
            return uniqInstance;
        }
        uniqLock_.lock();
        // Second check under the lock. Two threads can both see null above; only the first to lock
        // creates the client, and the second finds it set and returns the same object. Both paths
        // release the lock before returning.
        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }
        uniqInstance = new MeetingInviteClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    /**
     * The request has no parameters, so the whole body is one byte and needs neither a
     * MessagePacker nor a size calculation. __packGetMyMeetingCountLaskWeek builds the same
     * one-byte body.
     */
    public static byte[] __packGetMyMeetingListToday() {
        // a request without fields: only the field count 0
        return new byte[]{0};
    }

    /**
     * Decodes the reply into list and returns a status code. The same steps recur in every decoder
     * here: transport code first, then the server's int code from the body, then the result fields
     * in a fixed order, each behind a one-byte type tag. Elements are appended to the caller's
     * list, so pass an empty list to get only this reply's meetings.
     */
    public static int __unpackGetMyMeetingListToday(ResponseNode res, ArrayList<MeetingListElem> list) {
        // A nonzero transport code is returned as it is, before rspdata is read, so list keeps
        // exactly what it held before the call.
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        // Seed for the catch block. If readInt throws before any server code is read, retcode is
        // still -90006, which is nonzero, so -90006 is what the caller gets.
        int retcode = -90006;
        try {
            // The server's code comes first in every reply body. If a later read fails, the catch
            // returns this code when it is nonzero, so a server error with a short body reports
            // the server's code rather than a decoding failure. A zero code followed by a bad body
            // becomes -90006.
            retcode = spacker.readInt();

            // remaining() is checked against the number of result fields about to be read, here
            // just the one list, before any of them is touched.
            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            // Tag 4 is the tag the encoders in this class write in front of a list. Any other tag
            // fails as PACK_TYPEMATCH_ERROR before the count is read.
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            // Bounds the element count to the range 0 through 10,485,760 (10 * 1024 * 1024) before
            // it sizes the list. A corrupt or negative count then fails as PACK_LENGTH_ERROR
            // instead of driving ensureCapacity into a huge allocation.
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            // Reserves room once for all len new elements; the list grows, and earlier entries
            // stay at its front.
            list.ensureCapacity(len);
            // Counts len down to zero, so exactly as many elements are read as the reply
            // announced.
            for (; len > 0; --len) {
                MeetingListElem elem = new MeetingListElem();

                // Each element reads its own fields from the shared packer. Elements must
                // therefore be decoded strictly in order, each starting where the previous one
                // stopped.
                elem.unpackData(spacker);
                list.add(elem);
            }


        } catch (PackException e) {
            // Elements added before a failure stay in list, so the return code is the only sign
            // that the list may be incomplete.
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        // After a clean decode the server's code is returned as read, which can itself be nonzero,
        // with list filled from the body.
        return retcode;
    }

    /**
     * Supplies the defaults that every short request-reply overload in this class passes: timeout
     * 10000 and isAsync true.
     */
    public int getMyMeetingListToday(ArrayList<MeetingListElem> list) {
        return getMyMeetingListToday(list, 10000, true);
    }

    /**
     * Encodes, sends through invoke, then decodes. timeout and isAsync are handed to invoke
     * unchanged, so their meaning is whatever the base class gives them.
     */
    public int getMyMeetingListToday(ArrayList<MeetingListElem> list, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "getMyMeetingListToday", __packGetMyMeetingListToday(), timeout, isAsync);
        return __unpackGetMyMeetingListToday(pkt, list);
    }

    /**
     * Same one-byte body as __packGetMyMeetingListToday: no fields, only the zero count.
     */
    public static byte[] __packGetMyMeetingCountLaskWeek() {
        // a request without fields: only the field count 0
        return new byte[]{0};
    }

    /**
     * Reads two required int fields, each behind tag 2, first into thisMeetingCount and then into
     * unMeetingCount.
     */
    public static int __unpackGetMyMeetingCountLaskWeek(ResponseNode res, IntHolder thisMeetingCount,
            IntHolder unMeetingCount) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            // Both counts are required. A reply announcing fewer than two fields fails as
            // PACK_LENGTH_ERROR before either holder is written.
            if (spacker.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            thisMeetingCount.setValue(spacker.readInt());

            // If this second tag does not match, thisMeetingCount already holds the new value
            // while unMeetingCount keeps its old one.
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            unMeetingCount.setValue(spacker.readInt());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMyMeetingCountLaskWeek(IntHolder thisMeetingCount, IntHolder unMeetingCount) {
        return getMyMeetingCountLaskWeek(thisMeetingCount, unMeetingCount, 10000, true);
    }

    public int getMyMeetingCountLaskWeek(IntHolder thisMeetingCount, IntHolder unMeetingCount, int timeout,
            boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "getMyMeetingCountLaskWeek", __packGetMyMeetingCountLaskWeek(), timeout,
                isAsync);
        return __unpackGetMyMeetingCountLaskWeek(pkt, thisMeetingCount, unMeetingCount);
    }

    /**
     * headsize 3 is the field-count byte, one tag and the single byte a boolean takes. The request
     * is 3 bytes whether isByOwner is true or false.
     */
    public static byte[] __packGetMyMeetingListLastWeek(boolean isByOwner) {
        int headsize = 3;
        byte[] packdata = new byte[headsize];

        // the field count comes first, then a type tag before each field
        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        // Tag 1 is the tag this class writes before every boolean field.
        spacker.writeByte((byte) 1);
        spacker.writeBoolean(isByOwner);

        return packdata;
    }

    /**
     * Same reply shape and steps as __unpackGetMyMeetingListToday: one required list of
     * MeetingListElem, appended to list.
     */
    public static int __unpackGetMyMeetingListLastWeek(ResponseNode res, ArrayList<MeetingListElem> list) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            list.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetingListElem elem = new MeetingListElem();

                elem.unpackData(spacker);
                list.add(elem);
            }


        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }

    /**
     * isByOwner is the only request field; the reply's elements are appended to list.
     */
    public int getMyMeetingListLastWeek(boolean isByOwner, ArrayList<MeetingListElem> list) {
        return getMyMeetingListLastWeek(isByOwner, list, 10000, true);
    }

    public int getMyMeetingListLastWeek(boolean isByOwner, ArrayList<MeetingListElem> list, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMyMeetingListLastWeek", __packGetMyMeetingListLastWeek(isByOwner), timeout,
                        isAsync);
        return __unpackGetMyMeetingListLastWeek(pkt, list);
    }

    /**
     * headsize starts at 3: the count byte and two tags. It then adds sizeOfLong and sizeOfInt of
     * the very values written below, so the array is sized for exactly these writes.
     */
    public static byte[] __packGetMyMeetingListLastMonth(long timeView, int time) {
        int headsize = 3 + MessagePacker.sizeOfLong(timeView) + MessagePacker.sizeOfInt(time);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        // Tag 2 is written before the long and again before the int; the encoders here use one tag
        // for both widths.
        spacker.writeByte((byte) 2);
        spacker.writeLong(timeView);

        spacker.writeByte((byte) 2);
        spacker.writeInt(time);

        return packdata;
    }

    /**
     * Same shape as the list decoders above, except that the elements are MeetingListItem and go
     * into meetingItems.
     */
    public static int __unpackGetMyMeetingListLastMonth(ResponseNode res, ArrayList<MeetingListItem> meetingItems) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            meetingItems.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetingListItem item = new MeetingListItem();
                item.unpackData(spacker);
                meetingItems.add(item);
            }


        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }

    public int getMyMeetingListLastMonth(long timeView, int time, ArrayList<MeetingListItem> meetingItems) {
        return getMyMeetingListLastMonth(timeView, time, meetingItems, 10000, true);
    }

    public int getMyMeetingListLastMonth(long timeView, int time, ArrayList<MeetingListItem> meetingItems, int timeout,
            boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "getMyMeetingListLastMonth", __packGetMyMeetingListLastMonth(timeView, time),
                timeout, isAsync);
        return __unpackGetMyMeetingListLastMonth(pkt, meetingItems);
    }

    /**
     * headsize 5 is the count byte plus four tags. The filter adds meetingListFilter.size(), which
     * must equal what its packData writes, because packdata is never grown after this. A null
     * filter throws NullPointerException here, while sizing.
     */
    public static byte[] __packGetMyMeetingListByPage(long uid, MeetingListFilter meetingListFilter,
            long dateline, int size) {
        int headsize =
                5 + MessagePacker.sizeOfLong(uid) + meetingListFilter.size() + MessagePacker.sizeOfLong(dateline)
                        + MessagePacker.sizeOfInt(size);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 4);

        spacker.writeByte((byte) 2);
        spacker.writeLong(uid);

        // Tag 6 precedes a nested struct, which then writes its own body through packData. The
        // encoders here use the same tag for struct elements of a list.
        spacker.writeByte((byte) 6);
        meetingListFilter.packData(spacker);

        spacker.writeByte((byte) 2);
        spacker.writeLong(dateline);

        spacker.writeByte((byte) 2);
        spacker.writeInt(size);

        return packdata;
    }

    /**
     * Reads a required long into lastDateLine and then a required list into meetingItems. A reply
     * with fewer than two fields fails before either is set.
     */
    public static int __unpackGetMyMeetingListByPage(ResponseNode res, LongHolder lastDateLine,
            ArrayList<MeetingListBasicItem> meetingItems) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // lastDateLine is set before the list is read, so a failure inside the list still
            // leaves the new value in the holder.
            lastDateLine.setValue(spacker.readLong());
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            meetingItems.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetingListBasicItem item = new MeetingListBasicItem();
                item.unpackData(spacker);
                meetingItems.add(item);
            }


        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMyMeetingListByPage(long uid, MeetingListFilter meetingListFilter, long dateline, int size,
            LongHolder lastDateLine, ArrayList<MeetingListBasicItem> meetingItems) {
        return getMyMeetingListByPage(uid, meetingListFilter, dateline, size, lastDateLine, meetingItems, 10000, true);
    }

    public int getMyMeetingListByPage(long uid, MeetingListFilter meetingListFilter, long dateline, int size,
            LongHolder lastDateLine, ArrayList<MeetingListBasicItem> meetingItems, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMyMeetingListByPage", __packGetMyMeetingListByPage(uid, meetingListFilter, dateline,
                        size), timeout, isAsync);
        return __unpackGetMyMeetingListByPage(pkt, lastDateLine, meetingItems);
    }

    /**
     * Same layout as __packGetMyMeetingListByPage, with an ArchiveFilter as the struct field.
     * headsize 5 is the count byte plus four tags, and filter.size() must match what
     * filter.packData writes.
     */
    public static byte[] __packGetArchiveMeetingList(long uid, ArchiveFilter filter, long dateline, int size) {
        int headsize =
                5 + MessagePacker.sizeOfLong(uid) + filter.size() + MessagePacker.sizeOfLong(dateline)
                        + MessagePacker.sizeOfInt(size);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 4);

        spacker.writeByte((byte) 2);
        spacker.writeLong(uid);

        spacker.writeByte((byte) 6);
        filter.packData(spacker);

        spacker.writeByte((byte) 2);
        spacker.writeLong(dateline);

        spacker.writeByte((byte) 2);
        spacker.writeInt(size);

        return packdata;
    }

    /**
     * Mirrors __unpackGetMyMeetingListByPage: lastDateLine first, then MeetingArchiveBasicInfo
     * elements appended to infos.
     */
    public static int __unpackGetArchiveMeetingList(ResponseNode res, LongHolder lastDateLine,
            ArrayList<MeetingArchiveBasicInfo> infos) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            lastDateLine.setValue(spacker.readLong());
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            infos.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetingArchiveBasicInfo info = new MeetingArchiveBasicInfo();
                info.unpackData(spacker);
                infos.add(info);
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getArchiveMeetingList(long uid, ArchiveFilter filter, long dateline, int size, LongHolder lastDateLine,
            ArrayList<MeetingArchiveBasicInfo> infos) {
        return getArchiveMeetingList(uid, filter, dateline, size, lastDateLine, infos, 10000, true);
    }

    public int getArchiveMeetingList(long uid, ArchiveFilter filter, long dateline, int size, LongHolder lastDateLine,
            ArrayList<MeetingArchiveBasicInfo> infos, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getArchiveMeetingList", __packGetArchiveMeetingList(uid, filter, dateline, size),
                        timeout, isAsync);
        return __unpackGetArchiveMeetingList(pkt, lastDateLine, infos);
    }

    /**
     * Encodes four required fields and, when cache is not null, a fifth field holding a list of
     * MeetingComment structs. With two comments in cache, nullPoint is 5. headsize is then 5 (the
     * count byte and four tags), plus the string, long, int and info sizes, plus 2 for the list
     * and element tags, plus sizeOfInt(2), plus both comments' size().
     */
    public static byte[] __packCreateMeetingInvite(String createUid, long createDate,
            int status, MeetingInviteDetail info, ArrayList<MeetingComment> cache) {
        // the optional last field is left out when cache is null
        byte nullPoint;

        if (cache == null)
            nullPoint = 4;
        else
            nullPoint = 5;
        // The base size covers the count byte and the four tags of the required fields. The
        // optional list's bytes are added below only when nullPoint is 5.
        int headsize =
                5 + MessagePacker.sizeOfString(createUid) + MessagePacker.sizeOfLong(createDate)
                        + MessagePacker.sizeOfInt(status) + info.size();
        if (nullPoint == 5) {
            // These 2 bytes reserve the list tag and the single element tag written further down.
            headsize = headsize + 2;
            if (cache == null) {
                headsize = headsize + 1;
            } else {
                headsize = headsize + MessagePacker.sizeOfInt(cache.size());
                // Each comment adds its own size(), which must match what its packData writes,
                // because packdata is sized once from these sums.
                for (int i = 0; i < cache.size(); i++) {
                    headsize = headsize + cache.get(i).size();
                }
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        // nullPoint doubles as the field count, so this first byte tells the server whether the
        // list follows info.
        spacker.writeByte(nullPoint);

        // Tag 3 is the tag this class writes before every string field, whether the string stands
        // alone or is a list element.
        spacker.writeByte((byte) 3);
        spacker.writeString(createUid);

        spacker.writeByte((byte) 2);
        spacker.writeLong(createDate);

        spacker.writeByte((byte) 2);
        spacker.writeInt(status);

        spacker.writeByte((byte) 6);
        info.packData(spacker);

        if (nullPoint == 5) {
            // make head
            spacker.writeByte((byte) 4);
            // A single element tag serves the whole list. Every element is a struct, and the
            // elements carry no tags of their own.
            spacker.writeByte((byte) 6);
            if (cache == null) {
                spacker.writeByte((byte) 0);
            } else {
                // The element count goes out as an int, then each comment's body, back to back in
                // list order.
                spacker.writeInt(cache.size());
                for (int i = 0; i < cache.size(); i++) {
                    cache.get(i).packData(spacker);
                }
            }
        }
        return packdata;
    }

    /**
     * Returns keyId, which is required, and cacheUpdates, which the reply may leave out. A reply
     * carrying only keyId leaves cacheUpdates as passed in; otherwise the new comments are
     * appended to it.
     */
    public static int __unpackCreateMeetingInvite(ResponseNode res, LongHolder keyId,
            ArrayList<MeetingComment> cacheUpdates) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            // The announced field count is taken once, before any field is read, and the later
            // check for the list compares against that value.
            byte fieldCount = spacker.remaining();
            if (fieldCount < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            keyId.setValue(spacker.readLong());
            // The list is read only when at least two fields were announced, so a one-field reply
            // is a success.
            if (fieldCount >= 2) {
                if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                int len = spacker.readInt();
                if (len > 1024 * 1024 * 10 || len < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                cacheUpdates.ensureCapacity(len);
                for (; len > 0; --len) {
                    MeetingComment update = new MeetingComment();
                    update.unpackData(spacker);
                    cacheUpdates.add(update);
                }

            }


        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int createMeetingInvite(String createUid, long createDate, int status, MeetingInviteDetail info,
            ArrayList<MeetingComment> cache, LongHolder keyId, ArrayList<MeetingComment> cacheUpdates) {
        return createMeetingInvite(createUid, createDate, status, info, cache, keyId, cacheUpdates, 10000, true);
    }

    public int createMeetingInvite(String createUid, long createDate, int status, MeetingInviteDetail info,
            ArrayList<MeetingComment> cache, LongHolder keyId, ArrayList<MeetingComment> cacheUpdates, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "createMeetingInvite",
                        __packCreateMeetingInvite(createUid, createDate, status, info, cache), timeout, isAsync);
        return __unpackCreateMeetingInvite(pkt, keyId, cacheUpdates);
    }

    /**
     * Same encoding as __packCreateMeetingInvite with keyId in front, so each count is one higher.
     * It sends 5 fields without cache and 6 with it, and the base headsize is 6: the count byte
     * and five tags.
     */
    public static byte[] __packAddMeetingInvite(long keyId, String createUid, long createDate,
            int status, MeetingInviteDetail info, ArrayList<MeetingComment> cache) {
        // the optional last field is left out when cache is null
        byte nullPoint;

        if (cache == null)
            nullPoint = 5;
        else
            nullPoint = 6;
        int headsize =
                6 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfString(createUid) + MessagePacker.sizeOfLong(createDate)
                        + MessagePacker.sizeOfInt(status) + info.size();
        if (nullPoint == 6) {
            headsize = headsize + 2;
            if (cache == null) {
                headsize = headsize + 1;
            } else {
                headsize = headsize + MessagePacker.sizeOfInt(cache.size());
                for (int i = 0; i < cache.size(); i++) {
                    headsize = headsize + cache.get(i).size();
                }
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte(nullPoint);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 3);
        spacker.writeString(createUid);

        spacker.writeByte((byte) 2);
        spacker.writeLong(createDate);

        spacker.writeByte((byte) 2);
        spacker.writeInt(status);

        spacker.writeByte((byte) 6);
        info.packData(spacker);

        if (nullPoint == 6) {
            // make head
            spacker.writeByte((byte) 4);
            spacker.writeByte((byte) 6);
            if (cache == null) {
                spacker.writeByte((byte) 0);
            } else {
                spacker.writeInt(cache.size());
                for (int i = 0; i < cache.size(); i++) {
                    cache.get(i).packData(spacker);
                }
            }
        }
        return packdata;
    }

    /**
     * Reads only the server's code and ignores any bytes after it. Every decoder in this class
     * that has no outputs works this way.
     */
    public static int __unpackAddMeetingInvite(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            // If this read throws, the catch sees the seed -90006 and returns it.
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    /**
     * With no outputs, the returned code, from the transport or from the server, is the whole
     * result of the call.
     */
    public int addMeetingInvite(long keyId, String createUid, long createDate, int status, MeetingInviteDetail info,
            ArrayList<MeetingComment> cache) {
        return addMeetingInvite(keyId, createUid, createDate, status, info, cache, 10000, true);
    }

    public int addMeetingInvite(long keyId, String createUid, long createDate, int status, MeetingInviteDetail info,
            ArrayList<MeetingComment> cache, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "addMeetingInvite",
                        __packAddMeetingInvite(keyId, createUid, createDate, status, info, cache), timeout, isAsync);
        return __unpackAddMeetingInvite(pkt);
    }

    /**
     * Only the exact empty string leaves optUid out. "".equals(optUid) is false for null, so a
     * null optUid takes the branch that writes it. Example: optUid "" gives count 1 and headsize 2
     * + sizeOfLong(keyId), that is, the count byte, one tag and keyId.
     */
    public static byte[] __packCancelMeetingInvite(long keyId, String optUid) {
        // the optional last field is left out when optUid is empty
        byte nullPoint;

        if ("".equals(optUid))
            nullPoint = 1;
        else
            nullPoint = 2;
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        if (nullPoint == 2) {
            // When optUid is sent, one more tag byte and the string's encoded size are reserved.
            headsize = headsize + 1 + MessagePacker.sizeOfString(optUid);
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte(nullPoint);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        if (nullPoint == 2) {
            // make head
            spacker.writeByte((byte) 3);

            // make body
            spacker.writeString(optUid);
        }
        return packdata;
    }

    public static int __unpackCancelMeetingInvite(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int cancelMeetingInvite(long keyId, String optUid) {
        return cancelMeetingInvite(keyId, optUid, 10000, true);
    }

    public int cancelMeetingInvite(long keyId, String optUid, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "cancelMeetingInvite", __packCancelMeetingInvite(keyId, optUid), timeout, isAsync);
        return __unpackCancelMeetingInvite(pkt);
    }

    /**
     * headsize 2 is the count byte and the tag before keyId. Every single-key request in this
     * class uses this three-part layout: count 1, tag 2, keyId.
     */
    public static byte[] __packAcceptMeetingInvite(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    /**
     * Server code only, as in __unpackAddMeetingInvite.
     */
    public static int __unpackAcceptMeetingInvite(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int acceptMeetingInvite(long keyId) {
        return acceptMeetingInvite(keyId, 10000, true);
    }

    public int acceptMeetingInvite(long keyId, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "acceptMeetingInvite", __packAcceptMeetingInvite(keyId), timeout, isAsync);
        return __unpackAcceptMeetingInvite(pkt);
    }

    /**
     * Same optional-optUid rule and layout as __packCancelMeetingInvite: count 1 and no string for
     * "", otherwise count 2, tag 3 and the string.
     */
    public static byte[] __packRefuseMeetingInvite(long keyId, String optUid) {
        // the optional last field is left out when optUid is empty
        byte nullPoint;

        if ("".equals(optUid))
            nullPoint = 1;
        else
            nullPoint = 2;
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        if (nullPoint == 2) {
            headsize = headsize + 1 + MessagePacker.sizeOfString(optUid);
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte(nullPoint);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        if (nullPoint == 2) {
            // make head
            spacker.writeByte((byte) 3);

            // make body
            spacker.writeString(optUid);
        }
        return packdata;
    }

    public static int __unpackRefuseMeetingInvite(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int refuseMeetingInvite(long keyId, String optUid) {
        return refuseMeetingInvite(keyId, optUid, 10000, true);
    }

    public int refuseMeetingInvite(long keyId, String optUid, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "refuseMeetingInvite", __packRefuseMeetingInvite(keyId, optUid), timeout, isAsync);
        return __unpackRefuseMeetingInvite(pkt);
    }

    /**
     * Single-key request: count byte, tag 2, keyId.
     */
    public static byte[] __packDelMeetingInvite(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    public static int __unpackDelMeetingInvite(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int delMeetingInvite(long keyId) {
        return delMeetingInvite(keyId, 10000, true);
    }

    public int delMeetingInvite(long keyId, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "delMeetingInvite", __packDelMeetingInvite(keyId), timeout, isAsync);
        return __unpackDelMeetingInvite(pkt);
    }

    /**
     * Single-key request whose reply carries one MeetingInviteInfo struct.
     */
    public static byte[] __packGetMeetingInviteDetail(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    /**
     * Reads one required struct, behind tag 6, into the caller's meetinginvite through its
     * unpackData. The caller must pass the object it wants filled.
     */
    public static int __unpackGetMeetingInviteDetail(ResponseNode res, MeetingInviteInfo meetinginvite) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (meetinginvite == null) {
                meetinginvite = new MeetingInviteInfo();
            }
            meetinginvite.unpackData(spacker);
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMeetingInviteDetail(long keyId, MeetingInviteInfo info) {
        return getMeetingInviteDetail(keyId, info, 10000, true);
    }

    public int getMeetingInviteDetail(long keyId, MeetingInviteInfo info, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMeetingInviteDetail", __packGetMeetingInviteDetail(keyId), timeout, isAsync);
        return __unpackGetMeetingInviteDetail(pkt, info);
    }

    /**
     * Sends one list of longs. A null list costs 4 bytes: count byte, list tag, element tag, and
     * one zero byte as the count. A list of three ids costs 3 + sizeOfInt(3) plus the three
     * sizeOfLong values.
     */
    public static byte[] __packGetMeetingInviteDetails(ArrayList<Long> keyId) {
        int headsize;
        if (keyId == null)
            headsize = 4;
        else {
            headsize = 3 + MessagePacker.sizeOfInt(keyId.size());
            for (int i = 0; i < keyId.size(); i++) {
                // Each Long is unboxed here, so a null element throws NullPointerException before
                // anything is written.
                headsize = headsize + MessagePacker.sizeOfLong(keyId.get(i));
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        // List tag 4 first, then element tag 2 for the long elements that follow the count.
        spacker.writeByte((byte) 4);
        spacker.writeByte((byte) 2);
        if (keyId == null) {
            // A null list is sent as one zero byte where a list would have its int count, matching
            // the single byte reserved above.
            spacker.writeByte((byte) 0);
        } else {
            spacker.writeInt(keyId.size());
            for (int i = 0; i < keyId.size(); i++) {
                spacker.writeLong(keyId.get(i));
            }
        }

        return packdata;
    }

    /**
     * Reads a map behind tag 5: a count, bounded like the list counts, then for each entry a bare
     * long key and a MeetingInviteInfo body. Entries are put into data, so keys already there and
     * absent from the reply remain.
     */
    public static int __unpackGetMeetingInviteDetails(ResponseNode res, TreeMap<Long, MeetingInviteInfo> data) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 5))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            for (; len > 0; --len) {
                // Keys carry no tag of their own; each key is read straight after the previous
                // value's body.
                long key_temp_sub = spacker.readLong();
                MeetingInviteInfo value_temp_sub = new MeetingInviteInfo();

                value_temp_sub.unpackData(spacker);
                // put replaces any value already stored under this key, whether it came from the
                // caller or from an earlier entry in the same reply.
                data.put(new Long(key_temp_sub), value_temp_sub);
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMeetingInviteDetails(ArrayList<Long> keyId, TreeMap<Long, MeetingInviteInfo> data) {
        return getMeetingInviteDetails(keyId, data, 10000, true);
    }

    public int getMeetingInviteDetails(ArrayList<Long> keyId, TreeMap<Long, MeetingInviteInfo> data, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMeetingInviteDetails", __packGetMeetingInviteDetails(keyId), timeout, isAsync);
        return __unpackGetMeetingInviteDetails(pkt, data);
    }

    /**
     * headsize 5 is the count byte, three tags and the single byte for modCache.
     */
    public static byte[] __packModMeetingInviteDetail(long keyId, MeetingInviteDetail info, boolean modCache) {
        int headsize = 5 + MessagePacker.sizeOfLong(keyId) + info.size();
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 3);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 6);
        info.packData(spacker);

        // Tag 1 before the boolean, as in __packGetMyMeetingListLastWeek.
        spacker.writeByte((byte) 1);
        spacker.writeBoolean(modCache);

        return packdata;
    }

    public static int __unpackModMeetingInviteDetail(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int modMeetingInviteDetail(long keyId, MeetingInviteDetail info, boolean modCache) {
        return modMeetingInviteDetail(keyId, info, modCache, 10000, true);
    }

    public int modMeetingInviteDetail(long keyId, MeetingInviteDetail info, boolean modCache, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "modMeetingInviteDetail", __packModMeetingInviteDetail(keyId, info, modCache), timeout,
                        isAsync);
        return __unpackModMeetingInviteDetail(pkt);
    }

    /**
     * headsize 5 is the count byte and four tags; keyId, twoWay, uid and status are written in
     * that order, and the server reads them by position.
     */
    public static byte[] __packModUserStatus(long keyId, int twoWay, String uid, int status) {
        int headsize =
                5 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfInt(twoWay) + MessagePacker.sizeOfString(uid)
                        + MessagePacker.sizeOfInt(status);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 4);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeInt(twoWay);

        spacker.writeByte((byte) 3);
        spacker.writeString(uid);

        spacker.writeByte((byte) 2);
        spacker.writeInt(status);

        return packdata;
    }

    /**
     * Reads one required struct, behind tag 6, into the caller's CreateUser through its
     * unpackData.
     */
    public static int __unpackModUserStatus(ResponseNode res, CreateUser meetInvite) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (meetInvite == null) {
                meetInvite = new CreateUser();
            }
            meetInvite.unpackData(spacker);
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    /**
     * The CreateUser passed as meetinviteInfo is the object the reply is read into.
     */
    public int modUserStatus(long keyId, int twoWay, String uid, int status, CreateUser meetinviteInfo) {
        return modUserStatus(keyId, twoWay, uid, status, meetinviteInfo, 10000, true);
    }

    public int modUserStatus(long keyId, int twoWay, String uid, int status, CreateUser meetinviteInfo, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "modUserStatus",
                        __packModUserStatus(keyId, twoWay, uid, status), timeout, isAsync);
        return __unpackModUserStatus(pkt, meetinviteInfo);
    }

    /**
     * Single-key request with the same layout as __packAcceptMeetingInvite.
     */
    public static byte[] __packOpenRemind(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    public static int __unpackOpenRemind(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int openRemind(long keyId) {
        return openRemind(keyId, 10000, true);
    }

    public int openRemind(long keyId, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "openRemind", __packOpenRemind(keyId), timeout, isAsync);
        return __unpackOpenRemind(pkt);
    }

    /**
     * Single-key request with the same layout as __packAcceptMeetingInvite.
     */
    public static byte[] __packCloseRemind(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    public static int __unpackCloseRemind(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int closeRemind(long keyId) {
        return closeRemind(keyId, 10000, true);
    }

    public int closeRemind(long keyId, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "closeRemind", __packCloseRemind(keyId), timeout, isAsync);
        return __unpackCloseRemind(pkt);
    }

    /**
     * Same list-of-longs layout as __packGetMeetingInviteDetails: 4 bytes for a null list,
     * otherwise 3 + sizeOfInt(count) plus each id's sizeOfLong.
     */
    public static byte[] __packCloseReminds(ArrayList<Long> keyId) {
        int headsize;
        if (keyId == null)
            headsize = 4;
        else {
            headsize = 3 + MessagePacker.sizeOfInt(keyId.size());
            for (int i = 0; i < keyId.size(); i++) {
                headsize = headsize + MessagePacker.sizeOfLong(keyId.get(i));
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 4);
        spacker.writeByte((byte) 2);
        if (keyId == null) {
            spacker.writeByte((byte) 0);
        } else {
            spacker.writeInt(keyId.size());
            for (int i = 0; i < keyId.size(); i++) {
                spacker.writeLong(keyId.get(i));
            }
        }

        return packdata;
    }


    /**
     * One-way call. The request goes out through notify, no reply is decoded, and the result is
     * notify's boolean rather than a status code.
     */
    public boolean closeReminds(ArrayList<Long> keyId) {
        return closeReminds(keyId, true);
    }

    /**
     * isAsync is handed to notify as it is. One-way calls here take no timeout.
     */
    public boolean closeReminds(ArrayList<Long> keyId, boolean isAsync) {
        return notify("MeetingInvite", "closeReminds", __packCloseReminds(keyId), isAsync);
    }

    /**
     * headsize 3 is the count byte and two tags, for the long imId and the int skipUnActive.
     */
    public static byte[] __packSendPrompt(long imId, int skipUnActive) {
        int headsize = 3 + MessagePacker.sizeOfLong(imId) + MessagePacker.sizeOfInt(skipUnActive);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(imId);

        spacker.writeByte((byte) 2);
        spacker.writeInt(skipUnActive);

        return packdata;
    }

    /**
     * The link field is optional in the reply. link is reset to "" first, so a reply without it
     * yields the empty string rather than an earlier value.
     */
    public static int __unpackSendPrompt(ResponseNode res, StringHolder link) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        // The reset comes after the transport check, so a nonzero transport code leaves link
        // untouched.
        link.setValue("");
        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            // Unlike the required-field decoders, a missing field is not an error here; only a
            // field with the wrong tag fails.
            if (spacker.remaining() >= 1) {
                if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                link.setValue(spacker.readString());
            }
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int sendPrompt(long imId, int skipUnActive, StringHolder link) {
        return sendPrompt(imId, skipUnActive, link, 10000, true);
    }

    public int sendPrompt(long imId, int skipUnActive, StringHolder link, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "sendPrompt", __packSendPrompt(imId, skipUnActive), timeout, isAsync);
        return __unpackSendPrompt(pkt, link);
    }

    /**
     * A destroyTime of 0 gives count 1: tag 2 and keyId only. Any other value gives count 2, with
     * a second tag 2 and the int after keyId.
     */
    public static byte[] __packOpenSignModel(long keyId, int destroyTime) {
        // the optional last field is left out when destroyTime is 0
        byte nullPoint;

        if (destroyTime == 0)
            nullPoint = 1;
        else
            nullPoint = 2;
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        if (nullPoint == 2) {
            // When destroyTime is sent, one tag byte and the int's size are reserved.
            headsize = headsize + 1 + MessagePacker.sizeOfInt(destroyTime);
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte(nullPoint);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        if (nullPoint == 2) {
            // make head
            spacker.writeByte((byte) 2);

            // make body
            spacker.writeInt(destroyTime);
        }
        return packdata;
    }

    /**
     * Same optional-string handling as __unpackSendPrompt, into shortUrl, which is reset to ""
     * only once the transport code is zero.
     */
    public static int __unpackOpenSignModel(ResponseNode res, StringHolder shortUrl) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        shortUrl.setValue("");
        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() >= 1) {
                if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                shortUrl.setValue(spacker.readString());
            }
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int openSignModel(long keyId, int destroyTime, StringHolder shortUrl) {
        return openSignModel(keyId, destroyTime, shortUrl, 10000, true);
    }

    public int openSignModel(long keyId, int destroyTime, StringHolder shortUrl, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "openSignModel", __packOpenSignModel(keyId, destroyTime), timeout, isAsync);
        return __unpackOpenSignModel(pkt, shortUrl);
    }

    /**
     * Single-key request with the same layout as __packAcceptMeetingInvite.
     */
    public static byte[] __packCloseSignModel(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    public static int __unpackCloseSignModel(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int closeSignModel(long keyId) {
        return closeSignModel(keyId, 10000, true);
    }

    public int closeSignModel(long keyId, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "closeSignModel", __packCloseSignModel(keyId), timeout, isAsync);
        return __unpackCloseSignModel(pkt);
    }

    /**
     * headsize 3 is the count byte and the tags before keyId and signUid.
     */
    public static byte[] __packSignMeetingInvite(long keyId, String signUid) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfString(signUid);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 3);
        spacker.writeString(signUid);

        return packdata;
    }

    public static int __unpackSignMeetingInvite(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int signMeetingInvite(long keyId, String signUid) {
        return signMeetingInvite(keyId, signUid, 10000, true);
    }

    public int signMeetingInvite(long keyId, String signUid, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "signMeetingInvite", __packSignMeetingInvite(keyId, signUid), timeout, isAsync);
        return __unpackSignMeetingInvite(pkt);
    }

    /**
     * Three required fields and an optional struct. Without location the request has count 3 and
     * headsize 4 plus the three values. With location it has count 4, one more tag 6 and
     * location.size() bytes.
     */
    public static byte[] __packSignMeetingInviteByCode(long imId, String fromId, String code,
            LocationInfo location) {
        // the optional last field is left out when location is null
        byte nullPoint;

        if (location == null)
            nullPoint = 3;
        else
            nullPoint = 4;
        int headsize =
                4 + MessagePacker.sizeOfLong(imId) + MessagePacker.sizeOfString(fromId) + MessagePacker.sizeOfString(code);
        if (nullPoint == 4) {
            headsize = headsize + 1 + location.size();
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte(nullPoint);

        spacker.writeByte((byte) 2);
        spacker.writeLong(imId);

        spacker.writeByte((byte) 3);
        spacker.writeString(fromId);

        spacker.writeByte((byte) 3);
        spacker.writeString(code);

        if (nullPoint == 4) {
            // make head
            spacker.writeByte((byte) 6);

            // make body
            location.packData(spacker);
        }
        return packdata;
    }

    /**
     * keyId is optional in the reply and is set to 0 after the transport check, so a reply without
     * the field yields 0.
     */
    public static int __unpackSignMeetingInviteByCode(ResponseNode res, LongHolder keyId) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        keyId.setValue(0L);
        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() >= 1) {
                if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                keyId.setValue(spacker.readLong());
            }
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int signMeetingInviteByCode(long imId, String fromId, String code,LocationInfo location,LongHolder keyId) {
        return signMeetingInviteByCode(imId, fromId, code,location,keyId, 10000, true);
    }

    public int signMeetingInviteByCode(long imId, String fromId, String code,LocationInfo location,LongHolder keyId, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "signMeetingInviteByCode", __packSignMeetingInviteByCode(imId, fromId, code,location), timeout, isAsync);
        return __unpackSignMeetingInviteByCode(pkt,keyId);
    }

    /**
     * Single-key request with the same layout as __packAcceptMeetingInvite.
     */
    public static byte[] __packRefreshQRCode(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    /**
     * Here the string field is required, unlike in __unpackSendPrompt. Its absence fails as
     * PACK_LENGTH_ERROR and uuid keeps its old value.
     */
    public static int __unpackRefreshQRCode(ResponseNode res, StringHolder uuid) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            uuid.setValue(spacker.readString());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int refreshQRCode(long keyId, StringHolder uuid) {
        return refreshQRCode(keyId, uuid, 10000, true);
    }

    public int refreshQRCode(long keyId, StringHolder uuid, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "refreshQRCode", __packRefreshQRCode(keyId), timeout, isAsync);
        return __unpackRefreshQRCode(pkt, uuid);
    }

    /**
     * Single-key request; the reply carries two lists.
     */
    public static byte[] __packGetSignedUsers(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    /**
     * Two required lists are read back to back, the first appended to normal and the second to
     * other, each with its own count and bound check.
     */
    public static int __unpackGetSignedUsers(ResponseNode res, ArrayList<MeetingSignMember> normal,
            ArrayList<MeetingSignMember> other) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            normal.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetingSignMember update = new MeetingSignMember();
                update.unpackData(spacker);
                normal.add(update);
            }

            // The second list's tag follows straight after the last element of the first. len is 0
            // at this point and is reused for the second count.
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            other.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetingSignMember update = new MeetingSignMember();
                update.unpackData(spacker);
                other.add(update);
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getSignedUsers(long keyId, ArrayList<MeetingSignMember> normal, ArrayList<MeetingSignMember> other) {
        return getSignedUsers(keyId, normal, other, 10000, true);
    }

    public int getSignedUsers(long keyId, ArrayList<MeetingSignMember> normal, ArrayList<MeetingSignMember> other,
            int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "getSignedUsers", __packGetSignedUsers(keyId), timeout, isAsync);
        return __unpackGetSignedUsers(pkt, normal, other);
    }

    /**
     * headsize 3 is the count byte and the tags before keyId and the comment struct;
     * comment.size() adds the struct's body.
     */
    public static byte[] __packAddMeetingInviteComment(long keyId, MeetingComment comment) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + comment.size();
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 6);
        comment.packData(spacker);

        return packdata;
    }

    /**
     * commentId is required: a reply without it fails as PACK_LENGTH_ERROR and commentId keeps its
     * old value.
     */
    public static int __unpackAddMeetingInviteComment(ResponseNode res, LongHolder commentId) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            commentId.setValue(spacker.readLong());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int addMeetingInviteComment(long keyId, MeetingComment comment, LongHolder commentId) {
        return addMeetingInviteComment(keyId, comment, commentId, 10000, true);
    }

    public int addMeetingInviteComment(long keyId, MeetingComment comment, LongHolder commentId, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "addMeetingInviteComment", __packAddMeetingInviteComment(keyId, comment), timeout,
                        isAsync);
        return __unpackAddMeetingInviteComment(pkt, commentId);
    }

    /**
     * headsize 4 is the count byte plus three tags: two longs and the comment struct.
     */
    public static byte[] __packAddComment(long keyId, long targetId, MeetingComment comment) {
        int headsize =
                4 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfLong(targetId) + comment.size();
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 3);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(targetId);

        spacker.writeByte((byte) 6);
        comment.packData(spacker);

        return packdata;
    }

    public static int __unpackAddComment(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int addComment(long keyId, long targetId, MeetingComment comment) {
        return addComment(keyId, targetId, comment, 10000, true);
    }

    public int addComment(long keyId, long targetId, MeetingComment comment, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "addComment", __packAddComment(keyId, targetId, comment), timeout, isAsync);
        return __unpackAddComment(pkt);
    }

    /**
     * The boolean is sent only when ignore is false, so whenever the field is present it carries
     * false. With ignore false: count 4, and headsize 4 plus keyId, dateline and size, plus 2 for
     * tag 1 and the boolean byte. With ignore true: count 3 and no fourth field.
     */
    public static byte[] __packGetComments(long keyId, long dateline, int size, boolean ignore) {
        // the optional last field is left out when ignore is true
        byte nullPoint;

        if (ignore)
            nullPoint = 3;
        else
            nullPoint = 4;
        int headsize =
                4 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfLong(dateline) + MessagePacker.sizeOfInt(size);
        if (nullPoint == 4) {
            headsize = headsize + 2;
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte(nullPoint);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(dateline);

        spacker.writeByte((byte) 2);
        spacker.writeInt(size);

        if (nullPoint == 4) {
            // make head
            spacker.writeByte((byte) 1);

            // make body
            spacker.writeBoolean(ignore);
        }
        return packdata;
    }

    /**
     * Reads a required list of comments, appended to comment, then a required boolean into
     * hasNext. A failure inside the list leaves hasNext as it was.
     */
    public static int __unpackGetComments(ResponseNode res, ArrayList<MeetingComment> comment, BooleanHolder hasNext) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            // Both fields are checked for up front, so a reply carrying only the list fails before
            // anything is read.
            if (spacker.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            comment.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetingComment update = new MeetingComment();
                update.unpackData(spacker);
                comment.add(update);
            }

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            hasNext.setValue(spacker.readBoolean());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getComments(long keyId, long dateline, int size, boolean ignore, ArrayList<MeetingComment> comment,
            BooleanHolder hasNext) {
        return getComments(keyId, dateline, size, ignore, comment, hasNext, 10000, true);
    }

    public int getComments(long keyId, long dateline, int size, boolean ignore, ArrayList<MeetingComment> comment,
            BooleanHolder hasNext, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getComments", __packGetComments(keyId, dateline, size, ignore), timeout, isAsync);
        return __unpackGetComments(pkt, comment, hasNext);
    }

    /**
     * headsize 3 is the count byte and two tags, for keyId and commentId.
     */
    public static byte[] __packDelComment(long keyId, long commentId) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfLong(commentId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(commentId);

        return packdata;
    }

    public static int __unpackDelComment(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int delComment(long keyId, long commentId) {
        return delComment(keyId, commentId, 10000, true);
    }

    public int delComment(long keyId, long commentId, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "delComment", __packDelComment(keyId, commentId), timeout, isAsync);
        return __unpackDelComment(pkt);
    }

    /**
     * headsize 3 is the count byte, tag 2 for keyId and tag 6 for the minutes struct, whose size()
     * adds its body.
     */
    public static byte[] __packSetMeetingMinutes(long keyId, MeetingMinutes minutes) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + minutes.size();
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 6);
        minutes.packData(spacker);

        return packdata;
    }

    public static int __unpackSetMeetingMinutes(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int setMeetingMinutes(long keyId, MeetingMinutes minutes) {
        return setMeetingMinutes(keyId, minutes, 10000, true);
    }

    public int setMeetingMinutes(long keyId, MeetingMinutes minutes, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "setMeetingMinutes", __packSetMeetingMinutes(keyId, minutes), timeout, isAsync);
        return __unpackSetMeetingMinutes(pkt);
    }

    public static byte[] __packExpMeetingSignInfo(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    /**
     * uri is required: a reply without it fails as PACK_LENGTH_ERROR.
     */
    public static int __unpackExpMeetingSignInfo(ResponseNode res, StringHolder uri) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            uri.setValue(spacker.readString());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int expMeetingSignInfo(long keyId, StringHolder uri) {
        return expMeetingSignInfo(keyId, uri, 10000, true);
    }

    public int expMeetingSignInfo(long keyId, StringHolder uri, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "expMeetingSignInfo", __packExpMeetingSignInfo(keyId), timeout, isAsync);
        return __unpackExpMeetingSignInfo(pkt, uri);
    }

    /**
     * Byte for byte the same encoding as __packCreateMeetingInvite: count 4 without cache, 5 with
     * it. Only the remote method name passed to invoke differs.
     */
    public static byte[] __packCreateNewMeetingInvite(String createUid, long createDate,
            int status, MeetingInviteDetail info, ArrayList<MeetingComment> cache) {
        // the optional last field is left out when cache is null
        byte nullPoint;

        if (cache == null)
            nullPoint = 4;
        else
            nullPoint = 5;
        int headsize =
                5 + MessagePacker.sizeOfString(createUid) + MessagePacker.sizeOfLong(createDate)
                        + MessagePacker.sizeOfInt(status) + info.size();
        if (nullPoint == 5) {
            headsize = headsize + 2;
            if (cache == null) {
                headsize = headsize + 1;
            } else {
                headsize = headsize + MessagePacker.sizeOfInt(cache.size());
                for (int i = 0; i < cache.size(); i++) {
                    headsize = headsize + cache.get(i).size();
                }
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte(nullPoint);

        spacker.writeByte((byte) 3);
        spacker.writeString(createUid);

        spacker.writeByte((byte) 2);
        spacker.writeLong(createDate);

        spacker.writeByte((byte) 2);
        spacker.writeInt(status);

        spacker.writeByte((byte) 6);
        info.packData(spacker);

        if (nullPoint == 5) {
            // make head
            spacker.writeByte((byte) 4);
            spacker.writeByte((byte) 6);
            if (cache == null) {
                spacker.writeByte((byte) 0);
            } else {
                spacker.writeInt(cache.size());
                for (int i = 0; i < cache.size(); i++) {
                    cache.get(i).packData(spacker);
                }
            }
        }
        return packdata;
    }

    /**
     * Up to four reply fields are read in order: keyId, cacheUpdates, inviteTip, inviteUrl. Only
     * keyId is required, and each later field is read only when every field before it was
     * announced. Example: a count of 2 fills keyId and cacheUpdates and leaves inviteTip false and
     * inviteUrl "".
     */
    public static int __unpackCreateNewMeetingInvite(ResponseNode res, LongHolder keyId,
            ArrayList<MeetingComment> cacheUpdates, BooleanHolder inviteTip, StringHolder inviteUrl) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        // These defaults are set only after the transport check passes. keyId and cacheUpdates get
        // no default.
        inviteTip.setValue(false);
        inviteUrl.setValue("");
        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            // The announced count is taken once, and the nested checks below compare against it,
            // so fields can be dropped only from the end.
            byte fieldCount = spacker.remaining();
            if (fieldCount < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            keyId.setValue(spacker.readLong());
            if (fieldCount >= 2) {
                if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                int len = spacker.readInt();
                if (len > 1024 * 1024 * 10 || len < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                cacheUpdates.ensureCapacity(len);
                for (; len > 0; --len) {
                    MeetingComment update = new MeetingComment();
                    update.unpackData(spacker);
                    cacheUpdates.add(update);
                }

                // Nested inside the list branch, so inviteTip can be read only when cacheUpdates
                // was sent too, and inviteUrl only when inviteTip was.
                if (fieldCount >= 3) {
                    if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 1))
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    inviteTip.setValue(spacker.readBoolean());
                    if (fieldCount >= 4) {
                        if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        inviteUrl.setValue(spacker.readString());
                    }
                }
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int createNewMeetingInvite(String createUid, long createDate, int status, MeetingInviteDetail info,
            ArrayList<MeetingComment> cache, LongHolder keyId, ArrayList<MeetingComment> cacheUpdates,
            BooleanHolder inviteTip, StringHolder inviteUrl) {
        return createNewMeetingInvite(createUid, createDate, status, info, cache, keyId, cacheUpdates, inviteTip, inviteUrl, 10000, true);
    }

    public int createNewMeetingInvite(String createUid, long createDate, int status, MeetingInviteDetail info,
            ArrayList<MeetingComment> cache, LongHolder keyId, ArrayList<MeetingComment> cacheUpdates,
            BooleanHolder inviteTip, StringHolder inviteUrl, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "createNewMeetingInvite",
                        __packCreateNewMeetingInvite(createUid, createDate, status, info, cache), timeout, isAsync);
        return __unpackCreateNewMeetingInvite(pkt, keyId, cacheUpdates,inviteTip,inviteUrl);
    }

    /**
     * Same encoding as __packAddMeetingInvite: count 5 without cache, 6 with it, and a base
     * headsize of 6 for the count byte and five tags.
     */
    public static byte[] __packAddNewMeetingInvite(long keyId, String createUid, long createDate,
            int status, MeetingInviteDetail info, ArrayList<MeetingComment> cache) {
        // the optional last field is left out when cache is null
        byte nullPoint;

        if (cache == null)
            nullPoint = 5;
        else
            nullPoint = 6;
        int headsize =
                6 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfString(createUid) + MessagePacker.sizeOfLong(createDate)
                        + MessagePacker.sizeOfInt(status) + info.size();
        if (nullPoint == 6) {
            headsize = headsize + 2;
            if (cache == null) {
                headsize = headsize + 1;
            } else {
                headsize = headsize + MessagePacker.sizeOfInt(cache.size());
                for (int i = 0; i < cache.size(); i++) {
                    headsize = headsize + cache.get(i).size();
                }
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte(nullPoint);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 3);
        spacker.writeString(createUid);

        spacker.writeByte((byte) 2);
        spacker.writeLong(createDate);

        spacker.writeByte((byte) 2);
        spacker.writeInt(status);

        spacker.writeByte((byte) 6);
        info.packData(spacker);

        if (nullPoint == 6) {
            // make head
            spacker.writeByte((byte) 4);
            spacker.writeByte((byte) 6);
            if (cache == null) {
                spacker.writeByte((byte) 0);
            } else {
                spacker.writeInt(cache.size());
                for (int i = 0; i < cache.size(); i++) {
                    cache.get(i).packData(spacker);
                }
            }
        }
        return packdata;
    }

    /**
     * inviteTip is optional and reads as false when the reply ends after the server's code; it is
     * reset only once the transport code is zero.
     */
    public static int __unpackAddNewMeetingInvite(ResponseNode res, BooleanHolder inviteTip) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        inviteTip.setValue(false);
        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() >= 1) {
                if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 1))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                inviteTip.setValue(spacker.readBoolean());
            }
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int addNewMeetingInvite(long keyId, String createUid, long createDate, int status,
            MeetingInviteDetail info, ArrayList<MeetingComment> cache, BooleanHolder inviteTip) {
        return addNewMeetingInvite(keyId, createUid, createDate, status, info, cache, inviteTip, 10000, true);
    }

    public int addNewMeetingInvite(long keyId, String createUid, long createDate, int status,
            MeetingInviteDetail info, ArrayList<MeetingComment> cache, BooleanHolder inviteTip, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "addNewMeetingInvite",
                        __packAddNewMeetingInvite(keyId, createUid, createDate, status, info, cache), timeout, isAsync);
        return __unpackAddNewMeetingInvite(pkt, inviteTip);
    }

    /**
     * headsize 3 is the count byte, tag 2 for keyId and tag 6 for the info struct; info.size()
     * adds its body.
     */
    public static byte[] __packModNewMeetingInviteDetail(long keyId, MeetingInviteDetail info) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + info.size();
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 6);
        info.packData(spacker);

        return packdata;
    }

    /**
     * Every field is optional, nested in order: inviteTip, then keyId, then inviteUrl. The
     * defaults false, 0 and "" are set after the transport check, so a reply with only the
     * server's code succeeds with all three defaults.
     */
    public static int __unpackModNewMeetingInviteDetail(ResponseNode res, BooleanHolder inviteTip, LongHolder keyId, StringHolder inviteUrl) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        inviteTip.setValue(false);
        keyId.setValue(0L);
        inviteUrl.setValue("");
        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            byte fieldCount = spacker.remaining();
            if (fieldCount >= 1) {
                if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 1))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                inviteTip.setValue(spacker.readBoolean());
                if (fieldCount >= 2) {
                    if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    keyId.setValue(spacker.readLong());
                    if (fieldCount >= 3) {
                        if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        inviteUrl.setValue(spacker.readString());
                    }
                }
            }
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    /**
     * keyId goes into the request; keyId2 is the separate holder that receives the long read from
     * the reply.
     */
    public int modNewMeetingInviteDetail(long keyId, MeetingInviteDetail info,BooleanHolder inviteTip, LongHolder keyId2, StringHolder inviteUrl) {
        return modNewMeetingInviteDetail(keyId, info, inviteTip, keyId2, inviteUrl, 10000, true);
    }

    public int modNewMeetingInviteDetail(long keyId, MeetingInviteDetail info,BooleanHolder inviteTip, LongHolder keyId2, StringHolder inviteUrl, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "modNewMeetingInviteDetail", __packModNewMeetingInviteDetail(keyId, info), timeout, isAsync);
        return __unpackModNewMeetingInviteDetail(pkt, inviteTip,keyId2,inviteUrl);
    }

    /**
     * headsize 3 is the count byte and two tags, for keyId and bookId.
     */
    public static byte[] __packCancelMIbyBookId(long keyId, long bookId) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfLong(bookId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(bookId);

        return packdata;
    }

    public static int __unpackCancelMIbyBookId(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int cancelMIbyBookId(long keyId, long bookId) {
        return cancelMIbyBookId(keyId, bookId, 10000, true);
    }

    public int cancelMIbyBookId(long keyId, long bookId, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "cancelMIbyBookId", __packCancelMIbyBookId(keyId, bookId), timeout, isAsync);
        return __unpackCancelMIbyBookId(pkt);
    }

    /**
     * The fixed headsize of 4 is the count byte, the tag for keyId, the list tag and the element
     * tag. A null bookId adds 1 for the single zero count byte; a list adds sizeOfInt(count) and
     * each id's sizeOfLong.
     */
    public static byte[] __packCancelMIbyBookIds(long keyId, ArrayList<Long> bookId) {
        int headsize = 4 + MessagePacker.sizeOfLong(keyId);
        if (bookId == null)
            headsize = headsize + 1;
        else {
            headsize = headsize + MessagePacker.sizeOfInt(bookId.size());
            for (int i = 0; i < bookId.size(); i++) {
                headsize = headsize + MessagePacker.sizeOfLong(bookId.get(i));
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 4);
        spacker.writeByte((byte) 2);
        if (bookId == null) {
            spacker.writeByte((byte) 0);
        } else {
            spacker.writeInt(bookId.size());
            for (int i = 0; i < bookId.size(); i++) {
                spacker.writeLong(bookId.get(i));
            }
        }

        return packdata;
    }

    public static int __unpackCancelMIbyBookIds(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int cancelMIbyBookIds(long keyId, ArrayList<Long> bookId) {
        return cancelMIbyBookIds(keyId, bookId, 10000, true);
    }

    public int cancelMIbyBookIds(long keyId, ArrayList<Long> bookId, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "cancelMIbyBookIds", __packCancelMIbyBookIds(keyId, bookId), timeout, isAsync);
        return __unpackCancelMIbyBookIds(pkt);
    }

    /**
     * Same layout as __packCancelMIbyBookIds, with inviteIds as the list of longs.
     */
    public static byte[] __packGetMeetingInvites(long keyId, ArrayList<Long> inviteIds) {
        int headsize = 4 + MessagePacker.sizeOfLong(keyId);
        if (inviteIds == null)
            headsize = headsize + 1;
        else {
            headsize = headsize + MessagePacker.sizeOfInt(inviteIds.size());
            for (int i = 0; i < inviteIds.size(); i++) {
                headsize = headsize + MessagePacker.sizeOfLong(inviteIds.get(i));
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 4);
        spacker.writeByte((byte) 2);
        if (inviteIds == null) {
            spacker.writeByte((byte) 0);
        } else {
            spacker.writeInt(inviteIds.size());
            for (int i = 0; i < inviteIds.size(); i++) {
                spacker.writeLong(inviteIds.get(i));
            }
        }

        return packdata;
    }

    /**
     * Map decoder like __unpackGetMeetingInviteDetails, with MeetingInviteBrief values put into
     * infos under their long keys.
     */
    public static int __unpackGetMeetingInvites(ResponseNode res, TreeMap<Long, MeetingInviteBrief> infos) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 5))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            for (; len > 0; --len) {
                long key_temp_sub = spacker.readLong();
                MeetingInviteBrief value_temp_sub = new MeetingInviteBrief();

                value_temp_sub.unpackData(spacker);
                infos.put(new Long(key_temp_sub), value_temp_sub);
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMeetingInvites(long keyId, ArrayList<Long> inviteIds, TreeMap<Long, MeetingInviteBrief> infos) {
        return getMeetingInvites(keyId, inviteIds, infos, 10000, true);
    }

    public int getMeetingInvites(long keyId, ArrayList<Long> inviteIds, TreeMap<Long, MeetingInviteBrief> infos,
            int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMeetingInvites", __packGetMeetingInvites(keyId, inviteIds), timeout, isAsync);
        return __unpackGetMeetingInvites(pkt, infos);
    }

    /**
     * headsize 4 is the count byte and three tags, one before each long.
     */
    public static byte[] __packSetapprovreId(long keyId, long storeApproveId, long defApproveId) {
        int headsize = 4 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfLong(storeApproveId)
                + MessagePacker.sizeOfLong(defApproveId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 3);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(storeApproveId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(defApproveId);

        return packdata;
    }

    public static int __unpackSetapprovreId(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int setapprovreId(long keyId, long storeApproveId, long defApproveId) {
        return setapprovreId(keyId, storeApproveId, defApproveId, 10000, true);
    }

    public int setapprovreId(long keyId, long storeApproveId, long defApproveId, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "setapprovreId", __packSetapprovreId(keyId, storeApproveId, defApproveId), timeout,
                        isAsync);
        return __unpackSetapprovreId(pkt);
    }

    public static byte[] __packCheckIfCanApprove(long keyId, long storeApproveId) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfLong(storeApproveId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(storeApproveId);

        return packdata;
    }

    /**
     * Reads a required boolean into canRefuse and then a required string into refuseMsg. A failure
     * on the string leaves canRefuse already set.
     */
    public static int __unpackCheckIfCanApprove(ResponseNode res, BooleanHolder canRefuse, StringHolder refuseMsg) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            canRefuse.setValue(spacker.readBoolean());
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            refuseMsg.setValue(spacker.readString());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int checkIfCanApprove(long keyId, long storeApproveId, BooleanHolder canRefuse, StringHolder refuseMsg) {
        return checkIfCanApprove(keyId, storeApproveId, canRefuse, refuseMsg, 10000, true);
    }

    public int checkIfCanApprove(long keyId, long storeApproveId, BooleanHolder canRefuse, StringHolder refuseMsg,
            int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "checkIfCanApprove", __packCheckIfCanApprove(keyId, storeApproveId), timeout, isAsync);
        return __unpackCheckIfCanApprove(pkt, canRefuse, refuseMsg);
    }

    /**
     * Like the long-list encoders, but the elements are strings: the element tag is 3 and each
     * string adds its sizeOfString. A null keyIds costs one zero count byte.
     */
    public static byte[] __packGetMeetInviteApprovemsg(long approveId, ArrayList<String> keyIds) {
        int headsize = 4 + MessagePacker.sizeOfLong(approveId);
        if (keyIds == null)
            headsize = headsize + 1;
        else {
            headsize = headsize + MessagePacker.sizeOfInt(keyIds.size());
            for (int i = 0; i < keyIds.size(); i++) {
                headsize = headsize + MessagePacker.sizeOfString(keyIds.get(i));
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(approveId);

        spacker.writeByte((byte) 4);
        spacker.writeByte((byte) 3);
        if (keyIds == null) {
            spacker.writeByte((byte) 0);
        } else {
            spacker.writeInt(keyIds.size());
            for (int i = 0; i < keyIds.size(); i++) {
                spacker.writeString(keyIds.get(i));
            }
        }

        return packdata;
    }

    /**
     * Map keys are bare strings read with readString, and the values are MeetingInviteBrief
     * bodies. A repeated key keeps the later value.
     */
    public static int __unpackGetMeetInviteApprovemsg(ResponseNode res, TreeMap<String, MeetingInviteBrief> infos) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 5))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            for (; len > 0; --len) {
                String key_temp_sub = spacker.readString();
                MeetingInviteBrief value_temp_sub = new MeetingInviteBrief();

                value_temp_sub.unpackData(spacker);
                infos.put(key_temp_sub, value_temp_sub);
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMeetInviteApprovemsg(long approveId, ArrayList<String> keyIds, TreeMap<String, MeetingInviteBrief> infos) {
        return getMeetInviteApprovemsg(approveId, keyIds, infos, 10000, true);
    }

    public int getMeetInviteApprovemsg(long approveId, ArrayList<String> keyIds,
            TreeMap<String, MeetingInviteBrief> infos, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMeetInviteApprovemsg", __packGetMeetInviteApprovemsg(approveId, keyIds), timeout,
                        isAsync);
        return __unpackGetMeetInviteApprovemsg(pkt, infos);
    }

    /**
     * Sends keyId and a list of MemberUser structs, with element tag 6 and each member's size()
     * counted. A null needPerson costs one zero count byte.
     */
    public static byte[] __packSetMeetingNeedPerson(long keyId, ArrayList<MemberUser> needPerson) {
        int headsize = 4 + MessagePacker.sizeOfLong(keyId);
        if (needPerson == null)
            headsize = headsize + 1;
        else {
            headsize = headsize + MessagePacker.sizeOfInt(needPerson.size());
            for (int i = 0; i < needPerson.size(); i++) {
                headsize = headsize + needPerson.get(i).size();
            }
        }
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 4);
        spacker.writeByte((byte) 6);
        if (needPerson == null) {
            spacker.writeByte((byte) 0);
        } else {
            spacker.writeInt(needPerson.size());
            for (int i = 0; i < needPerson.size(); i++) {
                needPerson.get(i).packData(spacker);
            }
        }

        return packdata;
    }

    public static int __unpackSetMeetingNeedPerson(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int setMeetingNeedPerson(long keyId, ArrayList<MemberUser> needPerson) {
        return setMeetingNeedPerson(keyId, needPerson, 10000, true);
    }

    public int setMeetingNeedPerson(long keyId, ArrayList<MemberUser> needPerson, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "setMeetingNeedPerson", __packSetMeetingNeedPerson(keyId, needPerson), timeout, isAsync);
        return __unpackSetMeetingNeedPerson(pkt);
    }

    public static byte[] __packGetMeetingNeedPersions(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    /**
     * Reads one required struct, behind tag 6, into the caller's keyPersion through its
     * unpackData.
     */
    public static int __unpackGetMeetingNeedPersions(ResponseNode res, MeetingNeedPersion keyPersion) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (keyPersion == null) {
                keyPersion = new MeetingNeedPersion();
            }
            keyPersion.unpackData(spacker);
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMeetingNeedPersions(long keyId, MeetingNeedPersion keyPersion) {
        return getMeetingNeedPersions(keyId, keyPersion, 10000, true);
    }

    public int getMeetingNeedPersions(long keyId, MeetingNeedPersion keyPersion, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMeetingNeedPersions", __packGetMeetingNeedPersions(keyId), timeout, isAsync);
        return __unpackGetMeetingNeedPersions(pkt, keyPersion);
    }

    /**
     * headsize 3 is the count byte and the tags before keyId and selects.
     */
    public static byte[] __packAddMeetingNeedSelect(long keyId, String selects) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfString(selects);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 3);
        spacker.writeString(selects);

        return packdata;
    }

    /**
     * examId is required: a reply without it fails as PACK_LENGTH_ERROR.
     */
    public static int __unpackAddMeetingNeedSelect(ResponseNode res, LongHolder examId) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            examId.setValue(spacker.readLong());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int addMeetingNeedSelect(long keyId, String selects, LongHolder examId) {
        return addMeetingNeedSelect(keyId, selects, examId, 10000, true);
    }

    public int addMeetingNeedSelect(long keyId, String selects, LongHolder examId, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "addMeetingNeedSelect", __packAddMeetingNeedSelect(keyId, selects), timeout, isAsync);
        return __unpackAddMeetingNeedSelect(pkt, examId);
    }

    /**
     * headsize 4 is the count byte and three tags: keyId, examId and selects.
     */
    public static byte[] __packModMeetingNeedSelect(long keyId, long examId, String selects) {
        int headsize = 4 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfLong(examId) + MessagePacker.sizeOfString(selects);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 3);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(examId);

        spacker.writeByte((byte) 3);
        spacker.writeString(selects);

        return packdata;
    }

    public static int __unpackModMeetingNeedSelect(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int modMeetingNeedSelect(long keyId, long examId, String selects) {
        return modMeetingNeedSelect(keyId, examId, selects, 10000, true);
    }

    public int modMeetingNeedSelect(long keyId, long examId, String selects, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "modMeetingNeedSelect", __packModMeetingNeedSelect(keyId, examId, selects), timeout,
                        isAsync);
        return __unpackModMeetingNeedSelect(pkt);
    }

    /**
     * headsize 3 is the count byte and two tags, for keyId and examId.
     */
    public static byte[] __packDelMeetingNeedSelect(long keyId, long examId) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfLong(examId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 2);
        spacker.writeLong(examId);

        return packdata;
    }

    public static int __unpackDelMeetingNeedSelect(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int delMeetingNeedSelect(long keyId, long examId) {
        return delMeetingNeedSelect(keyId, examId, 10000, true);
    }

    public int delMeetingNeedSelect(long keyId, long examId, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "delMeetingNeedSelect", __packDelMeetingNeedSelect(keyId, examId), timeout, isAsync);
        return __unpackDelMeetingNeedSelect(pkt);
    }

    /**
     * Single-key request; the reply carries a list of MeetNeedSelectInfo.
     */
    public static byte[] __packGetMeetNeedSelectList(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    /**
     * One required list of MeetNeedSelectInfo, appended to info with the same bound check as the
     * other lists.
     */
    public static int __unpackGetMeetNeedSelectList(ResponseNode res, ArrayList<MeetNeedSelectInfo> info) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            info.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetNeedSelectInfo update = new MeetNeedSelectInfo();
                update.unpackData(spacker);
                info.add(update);
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMeetNeedSelectList(long keyId, ArrayList<MeetNeedSelectInfo> info) {
        return getMeetNeedSelectList(keyId, info, 10000, true);
    }

    public int getMeetNeedSelectList(long keyId, ArrayList<MeetNeedSelectInfo> info, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMeetNeedSelectList", __packGetMeetNeedSelectList(keyId), timeout, isAsync);
        return __unpackGetMeetNeedSelectList(pkt, info);
    }

    /**
     * headsize 4 is the count byte and three tags, for startTime, time and uid.
     */
    public static byte[] __packGetMeetInfoHistory(long startTime, String time, String uid) {
        int headsize =
                4 + MessagePacker.sizeOfLong(startTime) + MessagePacker.sizeOfString(time) + MessagePacker.sizeOfString(uid);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 3);

        spacker.writeByte((byte) 2);
        spacker.writeLong(startTime);

        spacker.writeByte((byte) 3);
        spacker.writeString(time);

        spacker.writeByte((byte) 3);
        spacker.writeString(uid);

        return packdata;
    }

    /**
     * One required list of MeetInfoHis, appended to info.
     */
    public static int __unpackGetMeetInfoHistory(ResponseNode res, ArrayList<MeetInfoHis> info) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            info.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetInfoHis update = new MeetInfoHis();
                update.unpackData(spacker);
                info.add(update);
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMeetInfoHistory(long startTime, String time, String uid, ArrayList<MeetInfoHis> info) {
        return getMeetInfoHistory(startTime, time, uid, info, 10000, true);
    }

    public int getMeetInfoHistory(long startTime, String time, String uid, ArrayList<MeetInfoHis> info, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMeetInfoHistory", __packGetMeetInfoHistory(startTime, time, uid), timeout, isAsync);
        return __unpackGetMeetInfoHistory(pkt, info);
    }

    /**
     * headsize 3 is the count byte and two tags, for id and hisId.
     */
    public static byte[] __packExportMeetInfo(long id, long hisId) {
        int headsize = 3 + MessagePacker.sizeOfLong(id) + MessagePacker.sizeOfLong(hisId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(id);

        spacker.writeByte((byte) 2);
        spacker.writeLong(hisId);

        return packdata;
    }

    /**
     * uri is required: a reply without it fails as PACK_LENGTH_ERROR.
     */
    public static int __unpackExportMeetInfo(ResponseNode res, StringHolder uri) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            uri.setValue(spacker.readString());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int exportMeetInfo(long id, long hisId, StringHolder uri) {
        return exportMeetInfo(id, hisId, uri, 10000, true);
    }

    public int exportMeetInfo(long id, long hisId, StringHolder uri, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "exportMeetInfo", __packExportMeetInfo(id, hisId), timeout, isAsync);
        return __unpackExportMeetInfo(pkt, uri);
    }

    /**
     * headsize 6 is the count byte and five tags. The five values go in the order startTime, time,
     * uid, sortType, version.
     */
    public static byte[] __packGetMeetInfoHistoryByPage(long startTime, String time, String uid, int sortType,
            int version) {
        int headsize =
                6 + MessagePacker.sizeOfLong(startTime) + MessagePacker.sizeOfString(time) + MessagePacker.sizeOfString(uid)
                        + MessagePacker.sizeOfInt(sortType) + MessagePacker.sizeOfInt(version);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 5);

        spacker.writeByte((byte) 2);
        spacker.writeLong(startTime);

        spacker.writeByte((byte) 3);
        spacker.writeString(time);

        spacker.writeByte((byte) 3);
        spacker.writeString(uid);

        spacker.writeByte((byte) 2);
        spacker.writeInt(sortType);

        spacker.writeByte((byte) 2);
        spacker.writeInt(version);

        return packdata;
    }

    /**
     * Reads a required int into sortType and then a required list of MeetInfoHis into info.
     */
    public static int __unpackGetMeetInfoHistoryByPage(ResponseNode res, IntHolder sortType,
            ArrayList<MeetInfoHis> info) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            sortType.setValue(spacker.readInt());
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            info.ensureCapacity(len);
            for (; len > 0; --len) {
                MeetInfoHis update = new MeetInfoHis();
                update.unpackData(spacker);
                info.add(update);
            }

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int getMeetInfoHistoryByPage(long startTime, String time, String uid, int sortType, int version,
            IntHolder total, ArrayList<MeetInfoHis> info) {
        return getMeetInfoHistoryByPage(startTime, time, uid, sortType, version, total, info, 10000, true);
    }

    /**
     * The caller's total holder is passed as the decoder's sortType, so the reply's leading int
     * lands in total. The sortType argument only goes into the request.
     */
    public int getMeetInfoHistoryByPage(long startTime, String time, String uid, int sortType, int version,
            IntHolder total, ArrayList<MeetInfoHis> info, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "getMeetInfoHistoryByPage",
                        __packGetMeetInfoHistoryByPage(startTime, time, uid, sortType, version), timeout, isAsync);
        return __unpackGetMeetInfoHistoryByPage(pkt, total, info);
    }

    /**
     * headsize 4 is the count byte and three tags, for id, filePath and domain.
     */
    public static byte[] __packImPortMeetAttend(long id, String filePath, String domain) {
        int headsize =
                4 + MessagePacker.sizeOfLong(id) + MessagePacker.sizeOfString(filePath) + MessagePacker.sizeOfString(domain);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 3);

        spacker.writeByte((byte) 2);
        spacker.writeLong(id);

        spacker.writeByte((byte) 3);
        spacker.writeString(filePath);

        spacker.writeByte((byte) 3);
        spacker.writeString(domain);

        return packdata;
    }

    /**
     * Four required fields in order: a string into meetInfo, a list of bare strings into
     * errorUserName, a list of MemberUser structs into normalUids, and an int into
     * unNormalUserSize.
     */
    public static int __unpackImPortMeetAttend(ResponseNode res, StringHolder meetInfo,
            ArrayList<String> errorUserName, ArrayList<MemberUser> normalUids, IntHolder unNormalUserSize) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            // All four fields are checked for up front, so a shorter reply fails before meetInfo
            // is written.
            if (spacker.remaining() < 4)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            meetInfo.setValue(spacker.readString());
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            errorUserName.ensureCapacity(len);
            for (; len > 0; --len) {
                // String elements are read bare, one after another, with no struct wrapper.
                String update = spacker.readString();
                errorUserName.add(update);
            }

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            len = spacker.readInt();
            if (len > 1024 * 1024 * 10 || len < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            normalUids.ensureCapacity(len);
            for (; len > 0; --len) {
                MemberUser update = new MemberUser();
                update.unpackData(spacker);
                normalUids.add(update);
            }

            // The final int is read last, so any failure in either list leaves unNormalUserSize
            // unchanged.
            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            unNormalUserSize.setValue(spacker.readInt());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int imPortMeetAttend(long id, String filePath, String domain, StringHolder meetInfo,
            ArrayList<String> errorUserName, ArrayList<MemberUser> normalUids, IntHolder unNormalUserSize) {
        return imPortMeetAttend(id, filePath, domain, meetInfo, errorUserName, normalUids, unNormalUserSize, 10000, true);
    }

    public int imPortMeetAttend(long id, String filePath, String domain, StringHolder meetInfo,
            ArrayList<String> errorUserName, ArrayList<MemberUser> normalUids, IntHolder unNormalUserSize,
            int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "imPortMeetAttend", __packImPortMeetAttend(id, filePath, domain), timeout, isAsync);
        return __unpackImPortMeetAttend(pkt, meetInfo, errorUserName, normalUids, unNormalUserSize);
    }

    /**
     * headsize 3 is the count byte, tag 2 for keyId and tag 6 for the remind struct, whose size()
     * adds its body.
     */
    public static byte[] __packImmediateWarn(long keyId, MIReminder remind) {
        int headsize = 3 + MessagePacker.sizeOfLong(keyId) + remind.size();
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 2);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 6);
        remind.packData(spacker);

        return packdata;
    }

    public static int __unpackImmediateWarn(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int immediateWarn(long keyId, MIReminder remind) {
        return immediateWarn(keyId, remind, 10000, true);
    }

    public int immediateWarn(long keyId, MIReminder remind, int timeout, boolean isAsync) {
        ResponseNode pkt = invoke("MeetingInvite", "immediateWarn", __packImmediateWarn(keyId, remind), timeout, isAsync);
        return __unpackImmediateWarn(pkt);
    }

    /**
     * headsize 5 is the count byte and four tags: two longs, then the strings mac and signature.
     */
    public static byte[] __packCancelMeetingByAdmin(long id, long businessId, String mac,
            String signature) {
        int headsize =
                5 + MessagePacker.sizeOfLong(id) + MessagePacker.sizeOfLong(businessId) + MessagePacker.sizeOfString(mac)
                        + MessagePacker.sizeOfString(signature);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 4);

        spacker.writeByte((byte) 2);
        spacker.writeLong(id);

        spacker.writeByte((byte) 2);
        spacker.writeLong(businessId);

        spacker.writeByte((byte) 3);
        spacker.writeString(mac);

        spacker.writeByte((byte) 3);
        spacker.writeString(signature);

        return packdata;
    }

    public static int __unpackCancelMeetingByAdmin(ResponseNode res) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int cancelMeetingByAdmin(long id, long businessId, String mac, String signature) {
        return cancelMeetingByAdmin(id, businessId, mac, signature, 10000, true);
    }

    public int cancelMeetingByAdmin(long id, long businessId, String mac, String signature, int timeout,
            boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "cancelMeetingByAdmin", __packCancelMeetingByAdmin(id, businessId, mac, signature),
                        timeout, isAsync);
        return __unpackCancelMeetingByAdmin(pkt);
    }

    /**
     * Single-key request; the reply carries one required string.
     */
    public static byte[] __packRefreshNumberCode(long keyId) {
        int headsize = 2 + MessagePacker.sizeOfLong(keyId);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 1);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        return packdata;
    }

    /**
     * numberCode is required: a reply without it fails as PACK_LENGTH_ERROR.
     */
    public static int __unpackRefreshNumberCode(ResponseNode res, StringHolder numberCode) {
        if (res.getRetcode() != 0)
            return res.getRetcode();

        MessagePacker spacker = new MessagePacker();
        spacker.setUnpackBuffer(res.getRspdata());

        int retcode = -90006;
        try {
            retcode = spacker.readInt();

            if (spacker.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.checkType(spacker.readHeader().type, (byte) 3))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            numberCode.setValue(spacker.readString());
        } catch (PackException e) {
            if (retcode != 0)
                return retcode;
            else
                return -90006;
        }
        return retcode;
    }


    public int refreshNumberCode(long keyId, StringHolder numberCode) {
        return refreshNumberCode(keyId, numberCode, 10000, true);
    }

    public int refreshNumberCode(long keyId, StringHolder numberCode, int timeout, boolean isAsync) {
        ResponseNode pkt =
                invoke("MeetingInvite", "refreshNumberCode", __packRefreshNumberCode(keyId), timeout, isAsync);
        return __unpackRefreshNumberCode(pkt, numberCode);
    }

    /**
     * headsize 5 is the count byte and four tags: keyId, then three strings. The request is only
     * sent one-way.
     */
    public static byte[] __packHandleTimerTask(long keyId, String taskId, String groupId,
            String params) {
        int headsize = 5 + MessagePacker.sizeOfLong(keyId) + MessagePacker.sizeOfString(taskId) + MessagePacker.sizeOfString(groupId)
                + MessagePacker.sizeOfString(params);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 4);

        spacker.writeByte((byte) 2);
        spacker.writeLong(keyId);

        spacker.writeByte((byte) 3);
        spacker.writeString(taskId);

        spacker.writeByte((byte) 3);
        spacker.writeString(groupId);

        spacker.writeByte((byte) 3);
        spacker.writeString(params);

        return packdata;
    }


    /**
     * One-way call through notify with isAsync true; the boolean from notify is the only result.
     */
    public boolean handleTimerTask(long keyId, String taskId, String groupId, String params) {
        return handleTimerTask(keyId, taskId, groupId, params, true);
    }

    public boolean handleTimerTask(long keyId, String taskId, String groupId, String params, boolean isAsync) {
        return notify("MeetingInvite", "handleTimerTask", __packHandleTimerTask(keyId, taskId, groupId, params), isAsync);
    }

    /**
     * headsize 6 is the count byte and five tags, in the order uid, meetingInviteId, approveId,
     * mac, auditResult.
     */
    public static byte[] __packSetMeetRoomApproveStatus(long uid, long meetingInviteId, String approveId,
            String mac, int auditResult) {
        int headsize =
                6 + MessagePacker.sizeOfLong(uid) + MessagePacker.sizeOfLong(meetingInviteId) + MessagePacker.sizeOfString(approveId)
                        + MessagePacker.sizeOfString(mac) + MessagePacker.sizeOfInt(auditResult);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 5);

        spacker.writeByte((byte) 2);
        spacker.writeLong(uid);

        spacker.writeByte((byte) 2);
        spacker.writeLong(meetingInviteId);

        spacker.writeByte((byte) 3);
        spacker.writeString(approveId);

        spacker.writeByte((byte) 3);
        spacker.writeString(mac);

        spacker.writeByte((byte) 2);
        spacker.writeInt(auditResult);

        return packdata;
    }


    public boolean setMeetRoomApproveStatus(long uid, long meetingInviteId, String approveId, String mac,
            int auditResult) {
        return setMeetRoomApproveStatus(uid, meetingInviteId, approveId, mac, auditResult, true);
    }

    /**
     * One-way call: notify's boolean is returned and no reply is decoded.
     */
    public boolean setMeetRoomApproveStatus(long uid, long meetingInviteId, String approveId, String mac,
            int auditResult, boolean isAsync) {
        return notify("MeetingInvite", "setMeetRoomApproveStatus", __packSetMeetRoomApproveStatus(uid, meetingInviteId,
                approveId, mac, auditResult), isAsync);
    }

    /**
     * headsize 7 is the count byte and six tags: the five fields of
     * __packSetMeetRoomApproveStatus, plus approveUid as a sixth string.
     */
    public static byte[] __packSetMeetLeaveApproveStatus(long uid, long meetingInviteId,
            String approveId, String mac, int auditResult, String approveUid) {
        int headsize =
                7 + MessagePacker.sizeOfLong(uid) + MessagePacker.sizeOfLong(meetingInviteId)
                        + MessagePacker.sizeOfString(approveId) + MessagePacker.sizeOfString(mac) + MessagePacker.sizeOfInt(auditResult)
                        + MessagePacker.sizeOfString(approveUid);
        byte[] packdata = new byte[headsize];

        MessagePacker spacker = new MessagePacker();
        spacker.setBuffer(packdata);
        spacker.writeByte((byte) 6);

        spacker.writeByte((byte) 2);
        spacker.writeLong(uid);

        spacker.writeByte((byte) 2);
        spacker.writeLong(meetingInviteId);

        spacker.writeByte((byte) 3);
        spacker.writeString(approveId);

        spacker.writeByte((byte) 3);
        spacker.writeString(mac);

        spacker.writeByte((byte) 2);
        spacker.writeInt(auditResult);

        spacker.writeByte((byte) 3);
        spacker.writeString(approveUid);

        return packdata;
    }


    public boolean setMeetLeaveApproveStatus(long uid, long meetingInviteId, String approveId, String mac,
            int auditResult, String approveUid) {
        return setMeetLeaveApproveStatus(uid, meetingInviteId, approveId, mac, auditResult, approveUid, true);
    }

    /**
     * One-way call: notify's boolean is returned and no reply is decoded.
     */
    public boolean setMeetLeaveApproveStatus(long uid, long meetingInviteId, String approveId, String mac,
            int auditResult, String approveUid, boolean isAsync) {
        return notify("MeetingInvite", "setMeetLeaveApproveStatus", __packSetMeetLeaveApproveStatus(uid, meetingInviteId,
                approveId, mac, auditResult, approveUid), isAsync);
    }
}
