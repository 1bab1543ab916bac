/*
 * Client-side stubs for the remote "Contacts" service: for each remote operation, a static pack
 * method encodes the arguments into an exactly sized byte array, a static unpack method decodes a
 * ResponseNode into caller-supplied lists, maps and holders, and instance wrappers join the two.
 * Blocking wrappers pass the packed bytes to the inherited invoke, feed the returned ResponseNode
 * straight into the matching unpack method and return its int status. The async_ wrappers pass the
 * same bytes and a callback to asyncCall and return its boolean; the notify methods only encode
 * and send through notify. Each encoded request is a byte holding the number of fields that
 * follow, then each field as a tag byte plus its value; some requests leave out a trailing field
 * when an argument equals a sentinel. A shared instance is created lazily by get() under a static
 * lock.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Relies on the inherited invoke, asyncCall and notify for all transport; the class declares only
 * static fields, so every per-call value lives in the arguments, the packer and the caller's
 * output objects.
 */
public class ContactsClient extends RpcClient {

  /**
   * Guards the one-time creation in get(); it is static so every caller of get() contends on the
   * same lock.
   */
  private static ReentrantLock uniqLock_ = new ReentrantLock();

  /**
   * Volatile, so under the Java memory model a thread reading it outside the lock sees a fully
   * built instance.
   */
  private static volatile ContactsClient uniqInstance = null;

  /**
   * 获取实例
   */
  public static ContactsClient get() {
    // Fast path: once the instance has been published, callers return it without touching the
    // lock.
    if (uniqInstance != null) {
      return uniqInstance;
    }
    uniqLock_.lock();
    // Checked again under the lock because another thread may have created the instance between
    // the unlocked check and lock(); without this, two instances could be built and earlier
    // callers would hold a different object.
    if (uniqInstance != null) {
      // The lock is released on both exits from the locked region, here and after creation below.
      uniqLock_.unlock();
      return uniqInstance;
    }

    // Reached only by the first thread that holds the lock while the field is still null.
    uniqInstance = new ContactsClient();

    uniqLock_.unlock();

    return uniqInstance;
  }

  /**
   * Encodes uids as a list of longs and, unless largeVersion is -1, a trailing int. In Java the
   * int literal 0xffffffff equals -1, so passing -1 drops the second field and sets the header to
   * 1; any other value, 0 included, sends it with header 2.
   */
  public static byte[] __packGetUserOrgInfos(ArrayList<Long> uids, int largeVersion) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    // Starts at 1 for the header byte. The array returned is exactly packlen long, so every put
    // call below needs a matching term here.
    int packlen = 1;
    if (largeVersion == 0xffffffff) {
      packflag = 0x01;
    } else {
      packflag = 0x02;
    }
    if (uids == null) {
      // A null list is sent as the list tag, the element tag and a single 0x00 byte in place of
      // the count, which is why three bytes are reserved.
      packlen += (1 + 1 + 1);
    } else {
      // List layout: list tag, element tag, the encoded count, then each element. Example: uids
      // [7, 8] adds 1 + 1 + sizeOfInt(2) + sizeOfLong(7) + sizeOfLong(8).
      packlen += (1 + 1 + MessagePacker.sizeOfInt(uids.size()));
      for (int i = 0; i < uids.size(); ++i) {
        // Each Long is unboxed to long here, so a null element throws NullPointerException before
        // any buffer is allocated.
        packlen += MessagePacker.sizeOfLong(uids.get(i));
      }
    }

    // Same test that chose the header: the extra tag byte and the int are counted only when the
    // header announces two fields.
    if (packflag != 0x01) {
      packlen += 1;
      packlen += MessagePacker.sizeOfInt(largeVersion);
    }
    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    // Header byte: the count of fields that follow, 1 or 2 in this method.
    packer.putByte(packflag);
    // 0x04 is the tag this file writes before every list field, and 0x02 the element tag it writes
    // for long and int values.
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (uids == null) {
      // A bare 0x00 byte rather than putInt(0), matching the single byte reserved for the null
      // case above.
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(uids.size());
      for (int i = 0; i < uids.size(); ++i) {
        packer.putLong(uids.get(i));
      }
    }

    if (packflag != 0x01) {
      // The optional trailing field carries its own 0x02 tag, counted as the extra byte in
      // packlen.
      packer.putByte((byte) 0x02);
      packer.putInt(largeVersion);
    }

    return packbuffer;
  }

  /**
   * Decodes the getUserOrgInfos reply and appends each UserOrgRoleInfo to orgids, after anything
   * the caller already put there. Every unpack method in this class expects the same payload
   * shape: an int return code, a byte with the field count, then tagged fields in fixed order.
   */
  public static int __unpackGetUserOrgInfos(ResponseNode responseobj, ArrayList<UserOrgRoleInfo> orgids) {
    // A nonzero code on the ResponseNode itself is returned unchanged and the payload is never
    // read.
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      // The server's own return code comes first in the payload; if even this int cannot be read,
      // the fixed code -90006 is returned.
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      // One field is required here; a smaller count is raised as a length error and handled by the
      // catch below.
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      // The first field must carry the list tag 0x04; anything else ends decoding with a
      // type-match error.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Negative counts and counts above 1024*1024*10 = 10,485,760 are rejected before
      // ensureCapacity, so a corrupt count cannot ask for a huge backing array.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      orgids.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        UserOrgRoleInfo item = new UserOrgRoleInfo();
        // Each UserOrgRoleInfo reads its own bytes from the shared packer, so the next item starts
        // where this one stopped.
        item.unpackData(packer);
        orgids.add(item);
      }
    } catch (PackException err) {
      // On any decode failure a nonzero server code is returned, so a short payload that comes
      // with a server error still reports that error; with a server code of 0 the result is
      // -90006. Items appended before the failure remain in orgids.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    // 0 only when the server returned 0 and every required field decoded.
    return ret;
  }

  /**
   * Blocking form with the defaults used throughout this class: timeout 10000 and sync true.
   */
  public int getUserOrgInfos(ArrayList<Long> uids, int largeVersion, ArrayList<UserOrgRoleInfo> orgids) {
    return getUserOrgInfos(uids, largeVersion, orgids, 10000, true);
  }

  /**
   * Packs uids and largeVersion, sends them through invoke as "Contacts" / "getUserOrgInfos", and
   * decodes the returned ResponseNode into orgids; the int returned is the status from
   * __unpackGetUserOrgInfos.
   */
  public int getUserOrgInfos(ArrayList<Long> uids, int largeVersion, ArrayList<UserOrgRoleInfo> orgids, int __timeout,
      boolean sync) {
    return __unpackGetUserOrgInfos(
        invoke("Contacts", "getUserOrgInfos", __packGetUserOrgInfos(uids, largeVersion), __timeout, sync), orgids);
  }

  /**
   * Uses the same defaults as the blocking form, 10000 and true.
   */
  public boolean async_getUserOrgInfos(ArrayList<Long> uids, int largeVersion, GetUserOrgInfosCallback callback) {
    return async_getUserOrgInfos(uids, largeVersion, callback, 10000, true);
  }

  /**
   * Sends the same packed request through asyncCall with callback; no unpack method of this class
   * runs on this path, and the boolean is whatever asyncCall returns.
   */
  public boolean async_getUserOrgInfos(ArrayList<Long> uids, int largeVersion, GetUserOrgInfosCallback callback,
      int __timeout, boolean sync) {
    return asyncCall("Contacts", "getUserOrgInfos", __packGetUserOrgInfos(uids, largeVersion), callback, __timeout,
        sync);
  }

  /**
   * Encodes orgids as a string, departVers as a long-to-long map and, unless largeVersion is 0, a
   * trailing int. The sentinel here is 0, not -1: largeVersion 0 gives header 2 and omits the int,
   * any other value gives header 3.
   */
  public static byte[] __packCheckNew(String orgids, TreeMap<Long, Long> departVers, int largeVersion) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    if (largeVersion == 0) {
      packflag = 0x02;
    } else {
      packflag = 0x03;
    }
    // String field: one tag byte plus sizeOfString(orgids).
    packlen += (1 + MessagePacker.sizeOfString(orgids));
    if (departVers == null) {
      // A null map costs four bytes: map tag, key tag, value tag and the single 0x00 byte written
      // in place of the count.
      packlen += (1 + 1 + 1 + 1);
    } else {
      // Map layout: three tag bytes and the encoded size, then each key and value as a long. A
      // TreeMap iterates in ascending key order, so equal maps always encode to the same bytes.
      packlen += (1 + 1 + 1 + MessagePacker.sizeOfInt(departVers.size()));
      Set<Entry<Long, Long>> hashmap = departVers.entrySet();
      Iterator<Entry<Long, Long>> iter = hashmap.iterator();
      while (iter.hasNext()) {
        Entry<Long, Long> item = iter.next();
        // getKey and getValue are unboxed for sizing, so a null value in departVers throws
        // NullPointerException here.
        packlen += MessagePacker.sizeOfLong(item.getKey());
        packlen += MessagePacker.sizeOfLong(item.getValue());
      }
    }

    // Counted only when the header is 3, matching the conditional write at the end.
    if (packflag != 0x02) {
      packlen += 1;
      packlen += MessagePacker.sizeOfInt(largeVersion);
    }
    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    // 0x03 is the tag this file writes before every string field.
    packer.putByte((byte) 0x03);
    packer.putString(orgids);
    // Map tag 0x05, then the key tag and the value tag, both 0x02 because keys and values are
    // longs.
    packer.putByte((byte) 0x05);
    packer.putByte((byte) 0x02);
    packer.putByte((byte) 0x02);
    if (departVers == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(departVers.size());
      // Walks the map a second time in the same ascending order as the sizing pass, so the bytes
      // written match the bytes reserved as long as the map is not changed between the two passes.
      Set<Entry<Long, Long>> hashmap = departVers.entrySet();
      Iterator<Entry<Long, Long>> iter = hashmap.iterator();
      while (iter.hasNext()) {
        Entry<Long, Long> item = iter.next();
        packer.putLong(item.getKey().longValue());
        packer.putLong(item.getValue().longValue());
      }
    }

    if (packflag != 0x02) {
      packer.putByte((byte) 0x02);
      packer.putInt(largeVersion);
    }

    return packbuffer;
  }

  /**
   * Decodes up to four maps, in order: versions (long to int), userImageVers, then userRoleVers if
   * the server sent at least 3 fields, and orgVers if it sent at least 4. Fewer than 2 fields is a
   * length error. Maps whose fields are absent keep whatever the caller passed in.
   */
  public static int __unpackCheckNew(ResponseNode responseobj, TreeMap<Long, Integer> versions,
      TreeMap<Long, Long> userImageVers, TreeMap<Long, Long> userRoleVers, TreeMap<Long, OrgConfVo> orgVers) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // Same bound as for lists: negative sizes and sizes above 10,485,760 fail before any entry
      // is read.
      int mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        // Keys are longs and values ints in this first map; put replaces any value the caller
        // already had under the same key.
        Long key = new Long(packer.getLong());
        Integer value = new Integer(packer.getInt());
        versions.put(key, value);
      }

      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      // The second map is long to long, unlike the first.
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        Long value = new Long(packer.getLong());
        userImageVers.put(key, value);
      }

      // The fourth field is read only inside this branch, because fields are positional: the
      // fourth cannot be reached without reading the third.
      if (fieldcnt >= 3) {
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        mapsize = packer.getInt();
        if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        for (int i = 0; i < mapsize; ++i) {
          Long key = new Long(packer.getLong());
          Long value = new Long(packer.getLong());
          userRoleVers.put(key, value);
        }

        if (fieldcnt >= 4) {
          if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
          }
          mapsize = packer.getInt();
          if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
          }
          for (int i = 0; i < mapsize; ++i) {
            Long key = new Long(packer.getLong());
            OrgConfVo value = new OrgConfVo();
            // OrgConfVo reads its own bytes from the shared packer, so the next key is read
            // directly after it.
            value.unpackData(packer);
            orgVers.put(key, value);
          }
        }
      }
    } catch (PackException err) {
      // Same failure rule as the other decoders: a nonzero server code is returned, otherwise
      // -90006; entries put before the error stay in the maps.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int checkNew(String orgids, TreeMap<Long, Long> departVers, int largeVersion,
      TreeMap<Long, Integer> versions, TreeMap<Long, Long> userImageVers,
      TreeMap<Long, Long> userRoleVers, TreeMap<Long, OrgConfVo> orgVers) {
    return checkNew(orgids, departVers, largeVersion, versions, userImageVers, userRoleVers, orgVers, 10000, true);
  }

  /**
   * Sends orgids, departVers and largeVersion as "checkNew"; the reply fills versions,
   * userImageVers, userRoleVers and orgVers, and the int returned is the decode status.
   */
  public int checkNew(String orgids, TreeMap<Long, Long> departVers, int largeVersion,
      TreeMap<Long, Integer> versions, TreeMap<Long, Long> userImageVers, TreeMap<Long, Long> userRoleVers,
      TreeMap<Long, OrgConfVo> orgVers, int __timeout, boolean sync) {
    return __unpackCheckNew(
        invoke("Contacts", "checkNew", __packCheckNew(orgids, departVers, largeVersion), __timeout, sync), versions,
        userImageVers, userRoleVers, orgVers);
  }

  public boolean async_checkNew(String orgids, TreeMap<Long, Long> departVers, int largeVersion,
      CheckNewCallback callback) {
    // Defaults 10000 and true, as in the blocking form.
    return async_checkNew(orgids, departVers, largeVersion, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall; the four output maps of the blocking form play no part
   * here.
   */
  public boolean async_checkNew(String orgids, TreeMap<Long, Long> departVers, int largeVersion,
      CheckNewCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "checkNew", __packCheckNew(orgids, departVers, largeVersion), callback, __timeout,
        sync);
  }

  /**
   * Always three fields with header 3: largeVersion as an int, then departVers and userVers as
   * long-to-long maps. No argument value causes a field to be omitted.
   */
  public static byte[] __packCheckVer(int largeVersion, TreeMap<Long, Long> departVers,
      TreeMap<Long, Long> userVers) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x03;
    // Unlike the optional trailing int in other packers, this int is a required first field with
    // its own tag byte.
    packlen += (1 + MessagePacker.sizeOfInt(largeVersion));
    if (departVers == null) {
      packlen += (1 + 1 + 1 + 1);
    } else {
      packlen += (1 + 1 + 1 + MessagePacker.sizeOfInt(departVers.size()));
      Set<Entry<Long, Long>> hashmap = departVers.entrySet();
      Iterator<Entry<Long, Long>> iter = hashmap.iterator();
      while (iter.hasNext()) {
        Entry<Long, Long> item = iter.next();
        packlen += MessagePacker.sizeOfLong(item.getKey());
        packlen += MessagePacker.sizeOfLong(item.getValue());
      }
    }

    if (userVers == null) {
      // Same four-byte reservation for a null map as for departVers above.
      packlen += (1 + 1 + 1 + 1);
    } else {
      packlen += (1 + 1 + 1 + MessagePacker.sizeOfInt(userVers.size()));
      Set<Entry<Long, Long>> hashmap = userVers.entrySet();
      Iterator<Entry<Long, Long>> iter = hashmap.iterator();
      while (iter.hasNext()) {
        Entry<Long, Long> item = iter.next();
        packlen += MessagePacker.sizeOfLong(item.getKey());
        packlen += MessagePacker.sizeOfLong(item.getValue());
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    // Written unconditionally, so -1 and 0 are sent like any other value.
    packer.putInt(largeVersion);
    packer.putByte((byte) 0x05);
    packer.putByte((byte) 0x02);
    packer.putByte((byte) 0x02);
    if (departVers == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(departVers.size());
      Set<Entry<Long, Long>> hashmap = departVers.entrySet();
      Iterator<Entry<Long, Long>> iter = hashmap.iterator();
      while (iter.hasNext()) {
        Entry<Long, Long> item = iter.next();
        packer.putLong(item.getKey().longValue());
        packer.putLong(item.getValue().longValue());
      }
    }

    // Second map header, laid out exactly like the first.
    packer.putByte((byte) 0x05);
    packer.putByte((byte) 0x02);
    packer.putByte((byte) 0x02);
    if (userVers == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(userVers.size());
      Set<Entry<Long, Long>> hashmap = userVers.entrySet();
      Iterator<Entry<Long, Long>> iter = hashmap.iterator();
      while (iter.hasNext()) {
        Entry<Long, Long> item = iter.next();
        packer.putLong(item.getKey().longValue());
        packer.putLong(item.getValue().longValue());
      }
    }

    return packbuffer;
  }

  /**
   * Unlike __unpackCheckNew, all four maps are required, so fewer than 4 fields is a length error,
   * and the first map is long to long rather than long to int.
   */
  public static int __unpackCheckVer(ResponseNode responseobj, TreeMap<Long, Long> versions,
      TreeMap<Long, Long> userImageVers, TreeMap<Long, Long> userRoleVers, TreeMap<Long, OrgConfVo> orgVers) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // The count check happens before any map is read, so a three-field reply fails without
      // filling anything.
      if (fieldcnt < 4) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        Long value = new Long(packer.getLong());
        // Values go into the first output map; which map that is for checkVer is decided by the
        // caller's argument order.
        versions.put(key, value);
      }

      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        Long value = new Long(packer.getLong());
        userImageVers.put(key, value);
      }

      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        Long value = new Long(packer.getLong());
        userRoleVers.put(key, value);
      }

      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        OrgConfVo value = new OrgConfVo();
        value.unpackData(packer);
        // Last field; OrgConfVo consumes its own bytes after each key.
        orgVers.put(key, value);
      }
    } catch (PackException err) {
      // A nonzero server code wins over the decode failure; otherwise the result is -90006.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int checkVer(int largeVersion, TreeMap<Long, Long> departVers, TreeMap<Long, Long> userVers,
      TreeMap<Long, Long> meetingVers, TreeMap<Long, Long> userImageVers,
      TreeMap<Long, Long> userRoleVers, TreeMap<Long, OrgConfVo> orgVers) {
    return checkVer(largeVersion, departVers, userVers, meetingVers, userImageVers, userRoleVers, orgVers, 10000, true);
  }

  /**
   * The request carries largeVersion, departVers and userVers. The first decoded map goes into
   * meetingVers, passed as the versions argument of __unpackCheckVer, while departVers and
   * userVers are only read for the request and are not written to.
   */
  public int checkVer(int largeVersion, TreeMap<Long, Long> departVers, TreeMap<Long, Long> userVers,
      TreeMap<Long, Long> meetingVers, TreeMap<Long, Long> userImageVers, TreeMap<Long, Long> userRoleVers,
      TreeMap<Long, OrgConfVo> orgVers, int __timeout, boolean sync) {
    return __unpackCheckVer(
        invoke("Contacts", "checkVer", __packCheckVer(largeVersion, departVers, userVers), __timeout, sync),
        meetingVers, userImageVers, userRoleVers, orgVers);
  }

  public boolean async_checkVer(int largeVersion, TreeMap<Long, Long> departVers, TreeMap<Long, Long> userVers,
      CheckVerCallback callback) {
    // Defaults 10000 and true.
    return async_checkVer(largeVersion, departVers, userVers, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall; meetingVers and the other output maps exist only on the
   * blocking form.
   */
  public boolean async_checkVer(int largeVersion, TreeMap<Long, Long> departVers, TreeMap<Long, Long> userVers,
      CheckVerCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "checkVer", __packCheckVer(largeVersion, departVers, userVers), callback, __timeout,
        sync);
  }

  /**
   * Two required fields with header 2: orgId as a long, then token as a string. Size is 1 + (1 +
   * sizeOfLong(orgId)) + (1 + sizeOfString(token)).
   */
  public static byte[] __packGetAll(long orgId, String token) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfString(token));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x03);
    packer.putString(token);

    return packbuffer;
  }

  /**
   * Expects one field carrying tag 0x06 and decodes it in place into org through OrgVo.unpackData.
   */
  public static int __unpackGetAll(ResponseNode responseobj, OrgVo org) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      // 0x06 is the tag this file writes before struct fields, as in
      // __packSetUserFrequentOrgDepartment.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x06)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // Callers that need the data must pass a non-null org: when it is null, the OrgVo created
      // here is local to this method and the caller receives only the status.
      if (org == null) {
        org = new OrgVo();
      }
      org.unpackData(packer);
    } catch (PackException err) {
      // Fields already set on org before a failure keep their decoded values; the status tells the
      // caller whether to trust them.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getAll(long orgId, String token, OrgVo org) {
    return getAll(orgId, token, org, 10000, true);
  }

  /**
   * Sends orgId and token as "getAll" and fills org from the reply.
   */
  public int getAll(long orgId, String token, OrgVo org, int __timeout, boolean sync) {
    return __unpackGetAll(invoke("Contacts", "getAll", __packGetAll(orgId, token), __timeout, sync), org);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getAll(long orgId, String token, GetAllCallback callback) {
    return async_getAll(orgId, token, callback, 10000, true);
  }

  /**
   * Same packed request handed to asyncCall with callback.
   */
  public boolean async_getAll(long orgId, String token, GetAllCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getAll", __packGetAll(orgId, token), callback, __timeout, sync);
  }

  /**
   * Single required long field with header 1. Several other packers in this class build the same
   * layout: the header 1, the tag 0x02 and the long.
   */
  public static byte[] __packGetOrgInfo(long orgId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    // Example: the buffer holds 1 header byte + 1 tag byte + sizeOfLong(orgId) bytes.
    packlen += (1 + MessagePacker.sizeOfLong(orgId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);

    return packbuffer;
  }

  /**
   * Decodes exactly like __unpackGetAll: one struct field tagged 0x06 read into org, with the same
   * non-null requirement on org.
   */
  public static int __unpackGetOrgInfo(ResponseNode responseobj, OrgVo org) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x06)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // A null org yields a local OrgVo that the caller never sees; only the status is returned.
      if (org == null) {
        org = new OrgVo();
      }
      org.unpackData(packer);
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgInfo(long orgId, OrgVo org) {
    return getOrgInfo(orgId, org, 10000, true);
  }

  /**
   * Sends orgId as "getOrgInfo"; org is filled from the reply.
   */
  public int getOrgInfo(long orgId, OrgVo org, int __timeout, boolean sync) {
    return __unpackGetOrgInfo(invoke("Contacts", "getOrgInfo", __packGetOrgInfo(orgId), __timeout, sync), org);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgInfo(long orgId, GetOrgInfoCallback callback) {
    return async_getOrgInfo(orgId, callback, 10000, true);
  }

  /**
   * Same request through asyncCall; no decoding happens on this path.
   */
  public boolean async_getOrgInfo(long orgId, GetOrgInfoCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgInfo", __packGetOrgInfo(orgId), callback, __timeout, sync);
  }

  /**
   * Byte for byte the same layout as __packGetOrgInfo; only the method name later passed to invoke
   * differs.
   */
  public static byte[] __packGetOrgBaseInfo(long orgId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);

    return packbuffer;
  }

  /**
   * One struct field tagged 0x06, decoded into orgBaseInfo through OrgBaseInfo.unpackData.
   */
  public static int __unpackGetOrgBaseInfo(ResponseNode responseobj, OrgBaseInfo orgBaseInfo) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x06)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // As in the other single-struct decoders, the object created for a null argument stays
      // local, so the caller must pass one to receive data.
      if (orgBaseInfo == null) {
        orgBaseInfo = new OrgBaseInfo();
      }
      orgBaseInfo.unpackData(packer);
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgBaseInfo(long orgId, OrgBaseInfo orgBaseInfo) {
    return getOrgBaseInfo(orgId, orgBaseInfo, 10000, true);
  }

  /**
   * Sends orgId as "getOrgBaseInfo" and fills orgBaseInfo from the reply.
   */
  public int getOrgBaseInfo(long orgId, OrgBaseInfo orgBaseInfo, int __timeout, boolean sync) {
    return __unpackGetOrgBaseInfo(
        invoke("Contacts", "getOrgBaseInfo", __packGetOrgBaseInfo(orgId), __timeout, sync), orgBaseInfo);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgBaseInfo(long orgId, GetOrgBaseInfoCallback callback) {
    return async_getOrgBaseInfo(orgId, callback, 10000, true);
  }

  /**
   * Same packed request handed to asyncCall.
   */
  public boolean async_getOrgBaseInfo(long orgId, GetOrgBaseInfoCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgBaseInfo", __packGetOrgBaseInfo(orgId), callback, __timeout, sync);
  }

  /**
   * A single list of longs with header 1; a null orgIds is sent as an empty marker using the 0x00
   * byte, as in __packGetUserOrgInfos.
   */
  public static byte[] __packGetOrgsBaseInfo(ArrayList<Long> orgIds) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    if (orgIds == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(orgIds.size()));
      for (int i = 0; i < orgIds.size(); ++i) {
        // Each id is unboxed here, so a null element throws NullPointerException before any buffer
        // exists.
        packlen += MessagePacker.sizeOfLong(orgIds.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (orgIds == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(orgIds.size());
      for (int i = 0; i < orgIds.size(); ++i) {
        packer.putLong(orgIds.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * Appends one OrgBaseInfo per element of the single required list field to orgBaseInfos;
   * existing entries are kept.
   */
  public static int __unpackGetOrgsBaseInfo(ResponseNode responseobj, ArrayList<OrgBaseInfo> orgBaseInfos) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Counts outside 0 to 10,485,760 are rejected before capacity is reserved.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      orgBaseInfos.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        OrgBaseInfo item = new OrgBaseInfo();
        // Each OrgBaseInfo consumes its own bytes from the shared packer.
        item.unpackData(packer);
        orgBaseInfos.add(item);
      }
    } catch (PackException err) {
      // Items decoded before a failure remain in orgBaseInfos; the returned status is the server
      // code if nonzero, else -90006.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgsBaseInfo(ArrayList<Long> orgIds, ArrayList<OrgBaseInfo> orgBaseInfos) {
    return getOrgsBaseInfo(orgIds, orgBaseInfos, 10000, true);
  }

  /**
   * Sends orgIds as "getOrgsBaseInfo"; the reply is appended to orgBaseInfos.
   */
  public int getOrgsBaseInfo(ArrayList<Long> orgIds, ArrayList<OrgBaseInfo> orgBaseInfos, int __timeout,
      boolean sync) {
    return __unpackGetOrgsBaseInfo(
        invoke("Contacts", "getOrgsBaseInfo", __packGetOrgsBaseInfo(orgIds), __timeout, sync), orgBaseInfos);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgsBaseInfo(ArrayList<Long> orgIds, GetOrgsBaseInfoCallback callback) {
    return async_getOrgsBaseInfo(orgIds, callback, 10000, true);
  }

  /**
   * Same packed list through asyncCall with callback.
   */
  public boolean async_getOrgsBaseInfo(ArrayList<Long> orgIds, GetOrgsBaseInfoCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getOrgsBaseInfo", __packGetOrgsBaseInfo(orgIds), callback, __timeout, sync);
  }

  /**
   * Same single-long layout as __packGetOrgInfo, sent under the method name "getOrgConf".
   */
  public static byte[] __packGetOrgConf(long orgId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);

    return packbuffer;
  }

  /**
   * One struct field tagged 0x06, decoded into org through OrgConfVo.unpackData; a null org gets a
   * local object the caller never sees.
   */
  public static int __unpackGetOrgConf(ResponseNode responseobj, OrgConfVo org) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x06)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      if (org == null) {
        org = new OrgConfVo();
      }
      // OrgConfVo decodes its own bytes; this is the same type the checkNew and checkVer maps hold
      // as values.
      org.unpackData(packer);
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgConf(long orgId, OrgConfVo org) {
    return getOrgConf(orgId, org, 10000, true);
  }

  /**
   * Sends orgId as "getOrgConf" and fills org.
   */
  public int getOrgConf(long orgId, OrgConfVo org, int __timeout, boolean sync) {
    return __unpackGetOrgConf(invoke("Contacts", "getOrgConf", __packGetOrgConf(orgId), __timeout, sync), org);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgConf(long orgId, GetOrgConfCallback callback) {
    return async_getOrgConf(orgId, callback, 10000, true);
  }

  /**
   * Same packed request passed to asyncCall.
   */
  public boolean async_getOrgConf(long orgId, GetOrgConfCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgConf", __packGetOrgConf(orgId), callback, __timeout, sync);
  }

  /**
   * Two required fields with header 2: token as a string first, then lastModifyTime as a long; the
   * order is the reverse of getAll's id-then-string layout.
   */
  public static byte[] __packGetDepts(String token, long lastModifyTime) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfString(token));
    packlen += (1 + MessagePacker.sizeOfLong(lastModifyTime));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x03);
    packer.putString(token);
    packer.putByte((byte) 0x02);
    packer.putLong(lastModifyTime);

    return packbuffer;
  }

  /**
   * Appends DepartmentVo items to departs and, when the reply has a second field, stores its long
   * in the lastModifyTime holder.
   */
  public static int __unpackGetDepts(ResponseNode responseobj, ArrayList<DepartmentVo> departs,
      LongHolder lastModifyTime) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    // Reset after the ResponseNode code check but before decoding: a reply with only the list
    // field leaves 0 here, while a nonzero ResponseNode code returns earlier and leaves the holder
    // untouched.
    lastModifyTime.setValue(0L);
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      // Reserves room for the whole list up front, after the 10,485,760 bound has been checked.
      departs.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        DepartmentVo item = new DepartmentVo();
        item.unpackData(packer);
        departs.add(item);
      }
      // The second field is optional; when present it must carry tag 0x02 or decoding fails with a
      // type-match error.
      if (fieldcnt >= 2) {
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x02)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        lastModifyTime.setValue(packer.getLong());
      }
    } catch (PackException err) {
      // If the failure comes after the list, departs keeps every item and the holder may still be
      // 0.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getDepts(String token, long lastModifyTime, ArrayList<DepartmentVo> departs, LongHolder versions) {
    return getDepts(token, lastModifyTime, departs, versions, 10000, true);
  }

  /**
   * The long lastModifyTime argument goes into the request, while the versions holder receives the
   * long that __unpackGetDepts decodes as its lastModifyTime output.
   */
  public int getDepts(String token, long lastModifyTime, ArrayList<DepartmentVo> departs, LongHolder versions,
      int __timeout, boolean sync) {
    return __unpackGetDepts(
        invoke("Contacts", "getDepts", __packGetDepts(token, lastModifyTime), __timeout, sync), departs, versions);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getDepts(String token, long lastModifyTime, GetDeptsCallback callback) {
    return async_getDepts(token, lastModifyTime, callback, 10000, true);
  }

  /**
   * Same packed token and lastModifyTime through asyncCall.
   */
  public boolean async_getDepts(String token, long lastModifyTime, GetDeptsCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getDepts", __packGetDepts(token, lastModifyTime), callback, __timeout, sync);
  }

  /**
   * Four required fields (token, departId, lastModifyTime, limit) plus an optional trailing long.
   * orgRoleVersion equal to -1, written as 0xffffffffffffffffL, omits it with header 4; any other
   * value sends it with header 5.
   */
  public static byte[] __packGetUsersSegment(String token, long departId, int lastModifyTime, int limit,
      long orgRoleVersion) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    if (orgRoleVersion == 0xffffffffffffffffl) {
      packflag = 0x04;
    } else {
      packflag = 0x05;
    }
    packlen += (1 + MessagePacker.sizeOfString(token));
    packlen += (1 + MessagePacker.sizeOfLong(departId));
    // lastModifyTime is an int here, unlike the long sent by __packGetDepts.
    packlen += (1 + MessagePacker.sizeOfInt(lastModifyTime));
    packlen += (1 + MessagePacker.sizeOfInt(limit));

    // Counted only when the header is 5, matching the conditional write at the end.
    if (packflag != 0x04) {
      packlen += 1;
      packlen += MessagePacker.sizeOfLong(orgRoleVersion);
    }
    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x03);
    packer.putString(token);
    packer.putByte((byte) 0x02);
    packer.putLong(departId);
    packer.putByte((byte) 0x02);
    packer.putInt(lastModifyTime);
    packer.putByte((byte) 0x02);
    packer.putInt(limit);

    // Optional trailing long with its own 0x02 tag.
    if (packflag != 0x04) {
      packer.putByte((byte) 0x02);
      packer.putLong(orgRoleVersion);
    }

    return packbuffer;
  }

  /**
   * Appends User items to users and sets hasMore from an optional boolean second field.
   */
  public static int __unpackGetUsersSegment(ResponseNode responseobj, ArrayList<User> users, BooleanHolder hasMore) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    // Set to false before decoding, so a reply carrying only the list reports no further segment;
    // a nonzero ResponseNode code returns first and leaves hasMore as the caller set it.
    hasMore.setValue(false);
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        User item = new User();
        item.unpackData(packer);
        users.add(item);
      }

      // Second field optional; tag 0x01 is the one this file writes before boolean fields, as in
      // __packChangeUserFrequentOrgDepartment.
      if (fieldcnt >= 2) {
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x01)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        hasMore.setValue(packer.getBoolean());
      }
    } catch (PackException err) {
      // Users decoded before a failure stay in the list, and hasMore may still be the false set
      // above.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getUsersSegment(String token, long departId, int lastModifyTime, int limit, long orgRoleVersion,
      ArrayList<User> users, BooleanHolder hasMore) {
    return getUsersSegment(token, departId, lastModifyTime, limit, orgRoleVersion, users, hasMore, 10000, true);
  }

  /**
   * Sends the five paging arguments as "getUsersSegment"; users receives this segment and hasMore
   * the continuation flag.
   */
  public int getUsersSegment(String token, long departId, int lastModifyTime, int limit, long orgRoleVersion,
      ArrayList<User> users, BooleanHolder hasMore, int __timeout, boolean sync) {
    return __unpackGetUsersSegment(invoke("Contacts", "getUsersSegment",
        __packGetUsersSegment(token, departId, lastModifyTime, limit, orgRoleVersion), __timeout, sync), users, hasMore);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getUsersSegment(String token, long departId, int lastModifyTime, int limit, long orgRoleVersion,
      GetUsersSegmentCallback callback) {
    return async_getUsersSegment(token, departId, lastModifyTime, limit, orgRoleVersion, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getUsersSegment(String token, long departId, int lastModifyTime, int limit, long orgRoleVersion,
      GetUsersSegmentCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getUsersSegment",
        __packGetUsersSegment(token, departId, lastModifyTime, limit, orgRoleVersion), callback, __timeout, sync);
  }

  /**
   * Four required fields with header 4: orgId and sequence as longs, start and limit as ints, with
   * no sentinel.
   */
  public static byte[] __packGetUsersSegmentByVer(long orgId, int start, int limit, long sequence) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x04;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfInt(start));
    packlen += (1 + MessagePacker.sizeOfInt(limit));
    // Example: the buffer is 1 + (1 + sizeOfLong(orgId)) + (1 + sizeOfInt(start)) + (1 +
    // sizeOfInt(limit)) + (1 + sizeOfLong(sequence)) bytes.
    packlen += (1 + MessagePacker.sizeOfLong(sequence));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putInt(start);
    packer.putByte((byte) 0x02);
    packer.putInt(limit);
    packer.putByte((byte) 0x02);
    packer.putLong(sequence);

    return packbuffer;
  }

  /**
   * Both fields are required here: the users list and then the boolean.
   */
  public static int __unpackGetUsersSegmentByVer(ResponseNode responseobj, ArrayList<User> users, BooleanHolder hasMore) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // Fewer than 2 fields is a length error, unlike __unpackGetUsersSegment, where the boolean
      // is optional.
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        User item = new User();
        item.unpackData(packer);
        users.add(item);
      }
      // Unlike __unpackGetUsersSegment, hasMore is not reset first, so a failure before this point
      // leaves whatever value the caller put in the holder.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x01)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      hasMore.setValue(packer.getBoolean());
    } catch (PackException err) {
      // Users appended before a failure remain in users.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getUsersSegmentByVer(long orgId, int start, int limit, long sequence, ArrayList<User> users,
      BooleanHolder hasMore) {
    return getUsersSegmentByVer(orgId, start, limit, sequence, users, hasMore, 10000, true);
  }

  /**
   * Sends orgId, start, limit and sequence as "getUsersSegmentByVer"; fills users and hasMore.
   */
  public int getUsersSegmentByVer(long orgId, int start, int limit, long sequence, ArrayList<User> users,
      BooleanHolder hasMore, int __timeout, boolean sync) {
    return __unpackGetUsersSegmentByVer(invoke("Contacts", "getUsersSegmentByVer",
        __packGetUsersSegmentByVer(orgId, start, limit, sequence), __timeout, sync), users, hasMore);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getUsersSegmentByVer(long orgId, int start, int limit, long sequence,
      GetUsersSegmentByVerCallback callback) {
    return async_getUsersSegmentByVer(orgId, start, limit, sequence, callback, 10000, true);
  }

  /**
   * Same packed request passed to asyncCall with callback.
   */
  public boolean async_getUsersSegmentByVer(long orgId, int start, int limit, long sequence,
      GetUsersSegmentByVerCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getUsersSegmentByVer",
        __packGetUsersSegmentByVer(orgId, start, limit, sequence), callback, __timeout, sync);
  }

  /**
   * Two required longs, orgId then departId, with header 2.
   */
  public static byte[] __packGetDepartData(long orgId, long departId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfLong(departId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putLong(departId);

    return packbuffer;
  }

  /**
   * Two required lists in fixed order: DepartmentVo items into departs, then User items into
   * users.
   */
  public static int __unpackGetDepartData(ResponseNode responseobj, ArrayList<DepartmentVo> departs, ArrayList<User> users) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // Both lists must be present; a single-list reply is a length error before anything is read.
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      departs.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        DepartmentVo item = new DepartmentVo();
        item.unpackData(packer);
        departs.add(item);
      }

      // The second list has its own tag check, so a reply whose second field is not a list fails
      // after departs is already filled.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // The same bound check is applied again to the second count.
      arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        User item = new User();
        item.unpackData(packer);
        users.add(item);
      }
    } catch (PackException err) {
      // departs, and possibly part of users, keep what was decoded before the failure.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getDepartData(long orgId, long departId, ArrayList<DepartmentVo> departs, ArrayList<User> users) {
    return getDepartData(orgId, departId, departs, users, 10000, true);
  }

  /**
   * Sends orgId and departId as "getDepartData"; both output lists are appended to.
   */
  public int getDepartData(long orgId, long departId, ArrayList<DepartmentVo> departs, ArrayList<User> users,
      int __timeout, boolean sync) {
    return __unpackGetDepartData(
        invoke("Contacts", "getDepartData", __packGetDepartData(orgId, departId), __timeout, sync), departs, users);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getDepartData(long orgId, long departId, GetDepartDataCallback callback) {
    return async_getDepartData(orgId, departId, callback, 10000, true);
  }

  /**
   * Same packed request passed to asyncCall.
   */
  public boolean async_getDepartData(long orgId, long departId, GetDepartDataCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getDepartData", __packGetDepartData(orgId, departId), callback, __timeout, sync);
  }

  /**
   * departId as a long, then uids as a list of longs, with header 2; a null uids is sent with the
   * 0x00 marker byte.
   */
  public static byte[] __packGetDepartUsers(long departId, ArrayList<Long> uids) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(departId));
    if (uids == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(uids.size()));
      for (int i = 0; i < uids.size(); ++i) {
        // Unboxing each Long means a null element throws NullPointerException here.
        packlen += MessagePacker.sizeOfLong(uids.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(departId);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (uids == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(uids.size());
      for (int i = 0; i < uids.size(); ++i) {
        packer.putLong(uids.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * Appends the User items of one required list field to users.
   */
  public static int __unpackGetDepartUsers(ResponseNode responseobj, ArrayList<User> users) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Counts are bounded to 0 through 10,485,760 before capacity is reserved.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        User item = new User();
        item.unpackData(packer);
        users.add(item);
      }
    } catch (PackException err) {
      // The status is the nonzero server code if present, otherwise -90006.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getDepartUsers(long departId, ArrayList<Long> uids, ArrayList<User> users) {
    return getDepartUsers(departId, uids, users, 10000, true);
  }

  /**
   * Sends departId and uids as "getDepartUsers"; the reply is appended to users.
   */
  public int getDepartUsers(long departId, ArrayList<Long> uids, ArrayList<User> users, int __timeout,
      boolean sync) {
    return __unpackGetDepartUsers(
        invoke("Contacts", "getDepartUsers", __packGetDepartUsers(departId, uids), __timeout, sync), users);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getDepartUsers(long departId, ArrayList<Long> uids, GetDepartUsersCallback callback) {
    return async_getDepartUsers(departId, uids, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getDepartUsers(long departId, ArrayList<Long> uids, GetDepartUsersCallback callback,
      int __timeout, boolean sync) {
    return asyncCall("Contacts", "getDepartUsers", __packGetDepartUsers(departId, uids), callback, __timeout, sync);
  }

  /**
   * Same single-long layout as __packGetOrgInfo, sent under "syncEnd".
   */
  public static byte[] __packSyncEnd(long orgid) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(orgid));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgid);

    return packbuffer;
  }

  /**
   * Reads only the server's return code: no field count is checked and any further payload is
   * ignored, so a readable int is all that is needed for success.
   */
  public static int __unpackSyncEnd(ResponseNode responseobj) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      // A payload too short to hold the int gives -90006, as in the other decoders.
      return -90006;
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int syncEnd(long orgid) {
    return syncEnd(orgid, 10000, true);
  }

  /**
   * Sends orgid as "syncEnd"; there are no output arguments, only the status.
   */
  public int syncEnd(long orgid, int __timeout, boolean sync) {
    return __unpackSyncEnd(invoke("Contacts", "syncEnd", __packSyncEnd(orgid), __timeout, sync));
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_syncEnd(long orgid, SyncEndCallback callback) {
    return async_syncEnd(orgid, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_syncEnd(long orgid, SyncEndCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "syncEnd", __packSyncEnd(orgid), callback, __timeout, sync);
  }

  /**
   * Same single-long layout as __packGetOrgInfo, carrying relationId under "getRelationOrg".
   */
  public static byte[] __packGetRelationOrg(long relationId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(relationId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(relationId);

    return packbuffer;
  }

  /**
   * Same decoding as __unpackGetAll: one struct field tagged 0x06 read into org.
   */
  public static int __unpackGetRelationOrg(ResponseNode responseobj, OrgVo org) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x06)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // A null org leaves the decoded object local to this method; only the status reaches the
      // caller.
      if (org == null) {
        org = new OrgVo();
      }
      org.unpackData(packer);
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getRelationOrg(long relationId, OrgVo org) {
    return getRelationOrg(relationId, org, 10000, true);
  }

  /**
   * Sends relationId as "getRelationOrg" and fills org.
   */
  public int getRelationOrg(long relationId, OrgVo org, int __timeout, boolean sync) {
    return __unpackGetRelationOrg(
        invoke("Contacts", "getRelationOrg", __packGetRelationOrg(relationId), __timeout, sync), org);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getRelationOrg(long relationId, GetRelationOrgCallback callback) {
    return async_getRelationOrg(relationId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getRelationOrg(long relationId, GetRelationOrgCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getRelationOrg", __packGetRelationOrg(relationId), callback, __timeout, sync);
  }

  /**
   * Same single-long layout as __packGetOrgInfo, carrying relationId under "getRelationOrgDept".
   */
  public static byte[] __packGetRelationOrgDept(long relationId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(relationId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(relationId);

    return packbuffer;
  }

  /**
   * Appends DepartmentVo items from one required list field to departs.
   */
  public static int __unpackGetRelationOrgDept(ResponseNode responseobj, ArrayList<DepartmentVo> departs) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Bound check before ensureCapacity, as in every list decoder here.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      departs.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        DepartmentVo item = new DepartmentVo();
        item.unpackData(packer);
        departs.add(item);
      }
    } catch (PackException err) {
      // Items added before a failure remain in departs.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getRelationOrgDept(long relationId, ArrayList<DepartmentVo> departs) {
    return getRelationOrgDept(relationId, departs, 10000, true);
  }

  /**
   * Sends relationId as "getRelationOrgDept"; departs is appended to.
   */
  public int getRelationOrgDept(long relationId, ArrayList<DepartmentVo> departs, int __timeout, boolean sync) {
    return __unpackGetRelationOrgDept(
        invoke("Contacts", "getRelationOrgDept", __packGetRelationOrgDept(relationId), __timeout, sync), departs);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getRelationOrgDept(long relationId, GetRelationOrgDeptCallback callback) {
    return async_getRelationOrgDept(relationId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getRelationOrgDept(long relationId, GetRelationOrgDeptCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getRelationOrgDept", __packGetRelationOrgDept(relationId), callback, __timeout, sync);
  }

  /**
   * Two required longs, relationId then departId, with header 2; the same layout as
   * __packGetDepartData.
   */
  public static byte[] __packGetRelationOrgDeptUsers(long relationId, long departId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(relationId));
    packlen += (1 + MessagePacker.sizeOfLong(departId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(relationId);
    packer.putByte((byte) 0x02);
    packer.putLong(departId);

    return packbuffer;
  }

  /**
   * Appends User items from one required list field to users.
   */
  public static int __unpackGetRelationOrgDeptUsers(ResponseNode responseobj, ArrayList<User> users) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Counts outside 0 to 10,485,760 fail before capacity is reserved.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        User item = new User();
        item.unpackData(packer);
        users.add(item);
      }
    } catch (PackException err) {
      // Users decoded before the failure stay in the list.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getRelationOrgDeptUsers(long relationId, long departId, ArrayList<User> users) {
    return getRelationOrgDeptUsers(relationId, departId, users, 10000, true);
  }

  /**
   * Sends relationId and departId as "getRelationOrgDeptUsers"; users is appended to.
   */
  public int getRelationOrgDeptUsers(long relationId, long departId, ArrayList<User> users, int __timeout,
      boolean sync) {
    return __unpackGetRelationOrgDeptUsers(invoke("Contacts", "getRelationOrgDeptUsers",
        __packGetRelationOrgDeptUsers(relationId, departId), __timeout, sync), users);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getRelationOrgDeptUsers(long relationId, long departId, GetRelationOrgDeptUsersCallback callback) {
    return async_getRelationOrgDeptUsers(relationId, departId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getRelationOrgDeptUsers(long relationId, long departId, GetRelationOrgDeptUsersCallback callback,
      int __timeout, boolean sync) {
    return asyncCall("Contacts", "getRelationOrgDeptUsers",
        __packGetRelationOrgDeptUsers(relationId, departId), callback, __timeout, sync);
  }

  /**
   * Two required longs, orgid then deptid, with header 2.
   */
  public static byte[] __packGetOrgDeptUserRelation(long orgid, long deptid) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgid));
    packlen += (1 + MessagePacker.sizeOfLong(deptid));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgid);
    packer.putByte((byte) 0x02);
    packer.putLong(deptid);

    return packbuffer;
  }

  /**
   * Decodes one required map from string keys to lists of RelationUser. Inside the map, each entry
   * is a string key, then a bare int count, then that many RelationUser records, with no per-entry
   * tag bytes.
   */
  public static int __unpackGetOrgDeptUserRelation(ResponseNode responseobj, TreeMap<String, ArrayList<RelationUser>> users) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // The outer map size is bounded like every other count.
      int mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        String key = packer.getString();
        ArrayList<RelationUser> value = null;
        // Each entry's own count is read directly after its key and checked against the same
        // 10,485,760 bound.
        int arraysize = packer.getInt();
        if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // value stays null when the count is 0, so such a key is stored with a null value rather
        // than an empty list, and callers must allow for that.
        if (arraysize > 0) {
          value = new ArrayList<RelationUser>(arraysize);
        }
        for (int j = 0; j < arraysize; ++j) {
          RelationUser item = new RelationUser();
          // Each RelationUser consumes its own bytes, so the next key starts right after the last
          // record.
          item.unpackData(packer);
          value.add(item);
        }
        // put replaces any list the caller had under the same key.
        users.put(key, value);
      }
    } catch (PackException err) {
      // Entries completed before a failure remain in users; the entry being decoded when it failed
      // is not added.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgDeptUserRelation(long orgid, long deptid, TreeMap<String, ArrayList<RelationUser>> users) {
    return getOrgDeptUserRelation(orgid, deptid, users, 10000, true);
  }

  /**
   * Sends orgid and deptid as "getOrgDeptUserRelation"; users receives the keyed lists.
   */
  public int getOrgDeptUserRelation(long orgid, long deptid, TreeMap<String, ArrayList<RelationUser>> users,
      int __timeout, boolean sync) {
    return __unpackGetOrgDeptUserRelation(invoke("Contacts", "getOrgDeptUserRelation",
        __packGetOrgDeptUserRelation(orgid, deptid), __timeout, sync), users);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgDeptUserRelation(long orgid, long deptid, GetOrgDeptUserRelationCallback callback) {
    return async_getOrgDeptUserRelation(orgid, deptid, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgDeptUserRelation(long orgid, long deptid, GetOrgDeptUserRelationCallback callback,
      int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgDeptUserRelation",
        __packGetOrgDeptUserRelation(orgid, deptid), callback, __timeout, sync);
  }

  /**
   * orgid as a long, then deptids as a list of longs, with header 2; a null list uses the 0x00
   * marker byte.
   */
  public static byte[] __packGetOrgDeptsUserRelation(long orgid, ArrayList<Long> deptids) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgid));
    if (deptids == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(deptids.size()));
      for (int i = 0; i < deptids.size(); ++i) {
        // Unboxing each Long means a null element throws NullPointerException while sizing.
        packlen += MessagePacker.sizeOfLong(deptids.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgid);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (deptids == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(deptids.size());
      for (int i = 0; i < deptids.size(); ++i) {
        packer.putLong(deptids.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * Same map-of-lists decoding as __unpackGetOrgDeptUserRelation, including the null value stored
   * for an empty list.
   */
  public static int __unpackGetOrgDeptsUserRelation(ResponseNode responseobj, TreeMap<String, ArrayList<RelationUser>> users) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        String key = packer.getString();
        ArrayList<RelationUser> value = null;
        // Per-entry count read without a tag byte, bounded like the outer size.
        int arraysize = packer.getInt();
        if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // An entry with count 0 is stored as a null list.
        if (arraysize > 0) {
          value = new ArrayList<RelationUser>(arraysize);
        }
        for (int j = 0; j < arraysize; ++j) {
          RelationUser item = new RelationUser();
          item.unpackData(packer);
          value.add(item);
        }
        users.put(key, value);
      }
    } catch (PackException err) {
      // Completed entries stay in users after a failure.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgDeptsUserRelation(long orgid, ArrayList<Long> deptids,
      TreeMap<String, ArrayList<RelationUser>> users) {
    return getOrgDeptsUserRelation(orgid, deptids, users, 10000, true);
  }

  /**
   * Sends orgid and deptids as "getOrgDeptsUserRelation"; users receives one list per key.
   */
  public int getOrgDeptsUserRelation(long orgid, ArrayList<Long> deptids,
      TreeMap<String, ArrayList<RelationUser>> users, int __timeout, boolean sync) {
    return __unpackGetOrgDeptsUserRelation(invoke("Contacts", "getOrgDeptsUserRelation",
        __packGetOrgDeptsUserRelation(orgid, deptids), __timeout, sync), users);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgDeptsUserRelation(long orgid, ArrayList<Long> deptids,
      GetOrgDeptsUserRelationCallback callback) {
    return async_getOrgDeptsUserRelation(orgid, deptids, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgDeptsUserRelation(long orgid, ArrayList<Long> deptids,
      GetOrgDeptsUserRelationCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgDeptsUserRelation",
        __packGetOrgDeptsUserRelation(orgid, deptids), callback, __timeout, sync);
  }

  /**
   * orgid as a long, then uid as a string, with header 2.
   */
  public static byte[] __packGetOrgUserRelation(long orgid, String uid) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgid));
    packlen += (1 + MessagePacker.sizeOfString(uid));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgid);
    packer.putByte((byte) 0x03);
    packer.putString(uid);

    return packbuffer;
  }

  /**
   * Appends RelationUser items from one required list field to relationUsers.
   */
  public static int __unpackGetOrgUserRelation(ResponseNode responseobj, ArrayList<RelationUser> relationUsers) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Counts outside 0 to 10,485,760 are rejected first.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      relationUsers.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        RelationUser item = new RelationUser();
        item.unpackData(packer);
        relationUsers.add(item);
      }
    } catch (PackException err) {
      // Items decoded before the failure remain in relationUsers.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgUserRelation(long orgid, String uid, ArrayList<RelationUser> relationUsers) {
    return getOrgUserRelation(orgid, uid, relationUsers, 10000, true);
  }

  /**
   * Sends orgid and uid as "getOrgUserRelation"; relationUsers is appended to.
   */
  public int getOrgUserRelation(long orgid, String uid, ArrayList<RelationUser> relationUsers, int __timeout,
      boolean sync) {
    return __unpackGetOrgUserRelation(
        invoke("Contacts", "getOrgUserRelation", __packGetOrgUserRelation(orgid, uid), __timeout, sync), relationUsers);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgUserRelation(long orgid, String uid, GetOrgUserRelationCallback callback) {
    return async_getOrgUserRelation(orgid, uid, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgUserRelation(long orgid, String uid, GetOrgUserRelationCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getOrgUserRelation", __packGetOrgUserRelation(orgid, uid), callback, __timeout, sync);
  }

  /**
   * orgid as a long, then uids as a list of strings: the element tag is 0x03 rather than 0x02, and
   * each element is sized with sizeOfString.
   */
  public static byte[] __packGetOrgUsersRelation(long orgid, ArrayList<String> uids) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgid));
    if (uids == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(uids.size()));
      for (int i = 0; i < uids.size(); ++i) {
        // String sizes vary per element, so the total is summed one by one; for ["a", "bc"] it
        // adds sizeOfString("a") + sizeOfString("bc").
        packlen += MessagePacker.sizeOfString(uids.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgid);
    packer.putByte((byte) 0x04);
    // The element tag 0x03 announces string elements.
    packer.putByte((byte) 0x03);
    if (uids == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(uids.size());
      for (int i = 0; i < uids.size(); ++i) {
        packer.putString(uids.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * Same map-of-lists layout as __unpackGetOrgDeptUserRelation, written into orgUsers.
   */
  public static int __unpackGetOrgUsersRelation(ResponseNode responseobj, TreeMap<String, ArrayList<RelationUser>> orgUsers) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        String key = packer.getString();
        ArrayList<RelationUser> value = null;
        // Per-entry count without a tag byte, bounded like the outer size.
        int arraysize = packer.getInt();
        if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Zero-length entries are stored with a null list.
        if (arraysize > 0) {
          value = new ArrayList<RelationUser>(arraysize);
        }
        for (int j = 0; j < arraysize; ++j) {
          RelationUser item = new RelationUser();
          item.unpackData(packer);
          value.add(item);
        }
        orgUsers.put(key, value);
      }
    } catch (PackException err) {
      // Entries completed before a failure stay in orgUsers.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgUsersRelation(long orgid, ArrayList<String> uids,
      TreeMap<String, ArrayList<RelationUser>> orgUsers) {
    return getOrgUsersRelation(orgid, uids, orgUsers, 10000, true);
  }

  /**
   * Sends orgid and uids as "getOrgUsersRelation"; orgUsers receives the keyed lists.
   */
  public int getOrgUsersRelation(long orgid, ArrayList<String> uids,
      TreeMap<String, ArrayList<RelationUser>> orgUsers, int __timeout, boolean sync) {
    return __unpackGetOrgUsersRelation(
        invoke("Contacts", "getOrgUsersRelation", __packGetOrgUsersRelation(orgid, uids), __timeout, sync), orgUsers);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgUsersRelation(long orgid, ArrayList<String> uids,
      GetOrgUsersRelationCallback callback) {
    return async_getOrgUsersRelation(orgid, uids, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgUsersRelation(long orgid, ArrayList<String> uids,
      GetOrgUsersRelationCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgUsersRelation", __packGetOrgUsersRelation(orgid, uids), callback, __timeout,
        sync);
  }

  /**
   * Same layout as __packGetOrgUserRelation, a long then a string, sent under
   * "getOrgRelationInfo".
   */
  public static byte[] __packGetOrgRelationInfo(long orgid, String uid) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgid));
    packlen += (1 + MessagePacker.sizeOfString(uid));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgid);
    packer.putByte((byte) 0x03);
    packer.putString(uid);

    return packbuffer;
  }

  /**
   * One required struct field tagged 0x06, decoded into user through RelationUser.unpackData.
   */
  public static int __unpackGetOrgRelationInfo(ResponseNode responseobj, RelationUser user) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x06)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // A null user gets a RelationUser that stays local, so the caller receives only the status.
      if (user == null) {
        user = new RelationUser();
      }
      user.unpackData(packer);
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgRelationInfo(long orgid, String uid, RelationUser user) {
    return getOrgRelationInfo(orgid, uid, user, 10000, true);
  }

  /**
   * Sends orgid and uid as "getOrgRelationInfo" and fills user.
   */
  public int getOrgRelationInfo(long orgid, String uid, RelationUser user, int __timeout, boolean sync) {
    return __unpackGetOrgRelationInfo(
        invoke("Contacts", "getOrgRelationInfo", __packGetOrgRelationInfo(orgid, uid), __timeout, sync), user);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgRelationInfo(long orgid, String uid, GetOrgRelationInfoCallback callback) {
    return async_getOrgRelationInfo(orgid, uid, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgRelationInfo(long orgid, String uid, GetOrgRelationInfoCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getOrgRelationInfo",
        __packGetOrgRelationInfo(orgid, uid), callback, __timeout, sync);
  }

  /**
   * Same single-long layout as __packGetOrgInfo, sent under "getAvatarPrefix".
   */
  public static byte[] __packGetAvatarPrefix(long orgid) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(orgid));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgid);

    return packbuffer;
  }

  /**
   * One required string field, tag 0x03, stored in the prefix holder.
   */
  public static int __unpackGetAvatarPrefix(ResponseNode responseobj, StringHolder prefix) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x03)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // The holder is written only after the tag check passes, so on failure it keeps its earlier
      // value.
      prefix.setValue(packer.getString());
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getAvatarPrefix(long orgid, StringHolder prefix) {
    return getAvatarPrefix(orgid, prefix, 10000, true);
  }

  /**
   * Sends orgid as "getAvatarPrefix"; prefix receives the decoded string.
   */
  public int getAvatarPrefix(long orgid, StringHolder prefix, int __timeout, boolean sync) {
    return __unpackGetAvatarPrefix(
        invoke("Contacts", "getAvatarPrefix", __packGetAvatarPrefix(orgid), __timeout, sync), prefix);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getAvatarPrefix(long orgid, GetAvatarPrefixCallback callback) {
    return async_getAvatarPrefix(orgid, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getAvatarPrefix(long orgid, GetAvatarPrefixCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getAvatarPrefix", __packGetAvatarPrefix(orgid), callback, __timeout, sync);
  }

  /**
   * orgId as a long, then cookie as a string, with header 2.
   */
  public static byte[] __packGetUserInfo(long orgId, String cookie) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfString(cookie));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x03);
    packer.putString(cookie);

    return packbuffer;
  }

  /**
   * Appends User items from one required list field to users.
   */
  public static int __unpackGetUserInfo(ResponseNode responseobj, ArrayList<User> users) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Counts outside 0 to 10,485,760 fail before capacity is reserved.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        User item = new User();
        item.unpackData(packer);
        users.add(item);
      }
    } catch (PackException err) {
      // Users appended before the failure remain.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getUserInfo(long orgId, String cookie, ArrayList<User> users) {
    return getUserInfo(orgId, cookie, users, 10000, true);
  }

  /**
   * Sends orgId and cookie as "getUserInfo"; users is appended to.
   */
  public int getUserInfo(long orgId, String cookie, ArrayList<User> users, int __timeout, boolean sync) {
    return __unpackGetUserInfo(
        invoke("Contacts", "getUserInfo", __packGetUserInfo(orgId, cookie), __timeout, sync), users);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getUserInfo(long orgId, String cookie, GetUserInfoCallback callback) {
    return async_getUserInfo(orgId, cookie, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getUserInfo(long orgId, String cookie, GetUserInfoCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getUserInfo", __packGetUserInfo(orgId, cookie), callback, __timeout, sync);
  }

  /**
   * Same bytes as __packGetUserInfo for the same arguments; only the method name sent with it
   * differs.
   */
  public static byte[] __packGetUserInfoAndDept(long orgId, String cookie) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfString(cookie));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x03);
    packer.putString(cookie);

    return packbuffer;
  }

  /**
   * Two required fields: a list of User into users, then a map from long to string into departs.
   */
  public static int __unpackGetUserInfoAndDept(ResponseNode responseobj, ArrayList<User> users, TreeMap<Long, String> departs) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // Both fields must be present; a one-field reply fails before users is touched.
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        User item = new User();
        item.unpackData(packer);
        users.add(item);
      }

      // The second field must carry the map tag 0x05.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        // Map entries are a long key and a string value with no per-entry tags; put overwrites a
        // key the caller already had.
        Long key = new Long(packer.getLong());
        String value = packer.getString();
        departs.put(key, value);
      }
    } catch (PackException err) {
      // users, and any map entries already put, keep their contents after a failure.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getUserInfoAndDept(long orgId, String cookie, ArrayList<User> users, TreeMap<Long, String> departs) {
    return getUserInfoAndDept(orgId, cookie, users, departs, 10000, true);
  }

  /**
   * Sends orgId and cookie as "getUserInfoAndDept"; fills users and departs.
   */
  public int getUserInfoAndDept(long orgId, String cookie, ArrayList<User> users, TreeMap<Long, String> departs,
      int __timeout, boolean sync) {
    return __unpackGetUserInfoAndDept(
        invoke("Contacts", "getUserInfoAndDept", __packGetUserInfoAndDept(orgId, cookie), __timeout, sync), users,
        departs);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getUserInfoAndDept(long orgId, String cookie, GetUserInfoAndDeptCallback callback) {
    return async_getUserInfoAndDept(orgId, cookie, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getUserInfoAndDept(long orgId, String cookie, GetUserInfoAndDeptCallback callback,
      int __timeout, boolean sync) {
    return asyncCall("Contacts", "getUserInfoAndDept", __packGetUserInfoAndDept(orgId, cookie), callback, __timeout,
        sync);
  }

  /**
   * orgId and cookie, plus an optional trailing token string. The literal "-" is the sentinel: a
   * token equal to "-" omits the field with header 2, any other token sends it with header 3.
   */
  public static byte[] __packGetUserInfoAndUpperDept(long orgId, String cookie, String token) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    // equals is called on the literal, so a null token does not throw here and selects header 3.
    if ("-".equals(token)) {
      packflag = 0x02;
    } else {
      packflag = 0x03;
    }
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfString(cookie));
    // The optional string is counted only for header 3, as its tag byte plus sizeOfString(token).
    if (packflag != 0x02) {
      packlen += 1;
      packlen += MessagePacker.sizeOfString(token);
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x03);
    packer.putString(cookie);

    // Written under the same condition it was counted under, keeping packlen exact.
    if (packflag != 0x02) {
      packer.putByte((byte) 0x03);
      packer.putString(token);
    }

    return packbuffer;
  }

  /**
   * Same two-field decoding as __unpackGetUserInfoAndDept: a User list, then a long-to-string map
   * written into depts.
   */
  public static int __unpackGetUserInfoAndUpperDept(ResponseNode responseobj, ArrayList<User> users,
      TreeMap<Long, String> depts) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // Fewer than 2 fields is a length error.
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        User item = new User();
        item.unpackData(packer);
        users.add(item);
      }

      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        // Long keys and string values read back to back with no per-entry tag.
        Long key = new Long(packer.getLong());
        String value = packer.getString();
        depts.put(key, value);
      }
    } catch (PackException err) {
      // Partial results remain in users and depts after a failure.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getUserInfoAndUpperDept(long orgId, String cookie, String token, ArrayList<User> users,
      TreeMap<Long, String> depts) {
    return getUserInfoAndUpperDept(orgId, cookie, token, users, depts, 10000, true);
  }

  /**
   * Sends orgId, cookie and token as "getUserInfoAndUpperDept"; fills users and depts.
   */
  public int getUserInfoAndUpperDept(long orgId, String cookie, String token, ArrayList<User> users,
      TreeMap<Long, String> depts, int __timeout, boolean sync) {
    return __unpackGetUserInfoAndUpperDept(invoke("Contacts", "getUserInfoAndUpperDept",
        __packGetUserInfoAndUpperDept(orgId, cookie, token), __timeout, sync), users, depts);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getUserInfoAndUpperDept(long orgId, String cookie, String token,
      GetUserInfoAndUpperDeptCallback callback) {
    return async_getUserInfoAndUpperDept(orgId, cookie, token, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getUserInfoAndUpperDept(long orgId, String cookie, String token,
      GetUserInfoAndUpperDeptCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getUserInfoAndUpperDept",
        __packGetUserInfoAndUpperDept(orgId, cookie, token), callback, __timeout, sync);
  }

  /**
   * orgId as a long, then uids as a list of strings with element tag 0x03, with header 2; a null
   * list uses the 0x00 marker byte.
   */
  public static byte[] __packCheckValidUids(long orgId, ArrayList<String> uids) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    if (uids == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(uids.size()));
      for (int i = 0; i < uids.size(); ++i) {
        packlen += MessagePacker.sizeOfString(uids.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x03);
    if (uids == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(uids.size());
      for (int i = 0; i < uids.size(); ++i) {
        packer.putString(uids.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * Appends the strings of one required list field to unfollowedUids; each element is read with
   * getString and has no tag byte of its own.
   */
  public static int __unpackCheckValidUids(ResponseNode responseobj, ArrayList<String> unfollowedUids) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Counts outside 0 to 10,485,760 are rejected first.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      unfollowedUids.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        unfollowedUids.add(packer.getString());
      }
    } catch (PackException err) {
      // Strings read before the failure stay in unfollowedUids.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int checkValidUids(long orgId, ArrayList<String> uids, ArrayList<String> unfollowedUids) {
    return checkValidUids(orgId, uids, unfollowedUids, 10000, true);
  }

  /**
   * Sends orgId and uids as "checkValidUids"; unfollowedUids receives the strings from the reply.
   */
  public int checkValidUids(long orgId, ArrayList<String> uids, ArrayList<String> unfollowedUids, int __timeout,
      boolean sync) {
    return __unpackCheckValidUids(
        invoke("Contacts", "checkValidUids", __packCheckValidUids(orgId, uids), __timeout, sync), unfollowedUids);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_checkValidUids(long orgId, ArrayList<String> uids, CheckValidUidsCallback callback) {
    return async_checkValidUids(orgId, uids, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_checkValidUids(long orgId, ArrayList<String> uids, CheckValidUidsCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "checkValidUids", __packCheckValidUids(orgId, uids), callback, __timeout, sync);
  }

  /**
   * A single list of longs with header 1, the same layout as __packGetOrgsBaseInfo.
   */
  public static byte[] __packGetOrgsName(ArrayList<Long> orgId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    if (orgId == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(orgId.size()));
      for (int i = 0; i < orgId.size(); ++i) {
        packlen += MessagePacker.sizeOfLong(orgId.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (orgId == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(orgId.size());
      for (int i = 0; i < orgId.size(); ++i) {
        packer.putLong(orgId.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * One required map from long to string, put into orgNames.
   */
  public static int __unpackGetOrgsName(ResponseNode responseobj, TreeMap<Long, String> orgNames) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      // Map sizes outside 0 to 10,485,760 fail before any entry is read.
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        String value = packer.getString();
        orgNames.put(key, value);
      }
    } catch (PackException err) {
      // Entries put before a failure remain in orgNames.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgsName(ArrayList<Long> orgId, TreeMap<Long, String> orgNames) {
    return getOrgsName(orgId, orgNames, 10000, true);
  }

  /**
   * Sends the id list as "getOrgsName"; orgNames receives the entries.
   */
  public int getOrgsName(ArrayList<Long> orgId, TreeMap<Long, String> orgNames, int __timeout, boolean sync) {
    return __unpackGetOrgsName(invoke("Contacts", "getOrgsName", __packGetOrgsName(orgId), __timeout, sync), orgNames);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgsName(ArrayList<Long> orgId, GetOrgsNameCallback callback) {
    return async_getOrgsName(orgId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgsName(ArrayList<Long> orgId, GetOrgsNameCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgsName", __packGetOrgsName(orgId), callback, __timeout, sync);
  }

  /**
   * Same single long-list layout as __packGetOrgsName, carrying relationIds under
   * "getOrgsCustomName".
   */
  public static byte[] __packGetOrgsCustomName(ArrayList<Long> relationIds) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    if (relationIds == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(relationIds.size()));
      for (int i = 0; i < relationIds.size(); ++i) {
        packlen += MessagePacker.sizeOfLong(relationIds.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (relationIds == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(relationIds.size());
      for (int i = 0; i < relationIds.size(); ++i) {
        packer.putLong(relationIds.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * Same long-to-string map decoding as __unpackGetOrgsName.
   */
  public static int __unpackGetOrgsCustomName(ResponseNode responseobj, TreeMap<Long, String> orgNames) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      // The bound check comes before the entry loop.
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        String value = packer.getString();
        orgNames.put(key, value);
      }
    } catch (PackException err) {
      // Partial entries stay in orgNames on failure.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgsCustomName(ArrayList<Long> relationIds, TreeMap<Long, String> orgNames) {
    return getOrgsCustomName(relationIds, orgNames, 10000, true);
  }

  /**
   * Sends relationIds as "getOrgsCustomName"; orgNames receives the entries.
   */
  public int getOrgsCustomName(ArrayList<Long> relationIds, TreeMap<Long, String> orgNames, int __timeout,
      boolean sync) {
    return __unpackGetOrgsCustomName(
        invoke("Contacts", "getOrgsCustomName", __packGetOrgsCustomName(relationIds), __timeout, sync), orgNames);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgsCustomName(ArrayList<Long> relationIds, GetOrgsCustomNameCallback callback) {
    return async_getOrgsCustomName(relationIds, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgsCustomName(ArrayList<Long> relationIds, GetOrgsCustomNameCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getOrgsCustomName", __packGetOrgsCustomName(relationIds), callback, __timeout, sync);
  }

  /**
   * Like __packGetUserOrgInfos but with string uids: a list with element tag 0x03, plus an int
   * that is left out when largeVersion is -1 (the literal 0xffffffff).
   */
  public static byte[] __packGetUserOrgNameInfo(ArrayList<String> uids, int largeVersion) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    if (largeVersion == 0xffffffff) {
      packflag = 0x01;
    } else {
      packflag = 0x02;
    }
    if (uids == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(uids.size()));
      for (int i = 0; i < uids.size(); ++i) {
        // String elements are sized one by one with sizeOfString.
        packlen += MessagePacker.sizeOfString(uids.get(i));
      }
    }

    // The extra tag and int are counted only when the header is 2.
    if (packflag != 0x01) {
      packlen += 1;
      packlen += MessagePacker.sizeOfInt(largeVersion);
    }
    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x03);
    if (uids == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(uids.size());
      for (int i = 0; i < uids.size(); ++i) {
        packer.putString(uids.get(i));
      }
    }

    // Written under the same header-2 condition used for sizing.
    if (packflag != 0x01) {
      packer.putByte((byte) 0x02);
      packer.putInt(largeVersion);
    }

    return packbuffer;
  }

  /**
   * Appends UserOrgName items from one required list field to orgids.
   */
  public static int __unpackGetUserOrgNameInfo(ResponseNode responseobj, ArrayList<UserOrgName> orgids) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Counts outside 0 to 10,485,760 are rejected first.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      orgids.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        UserOrgName item = new UserOrgName();
        item.unpackData(packer);
        orgids.add(item);
      }
    } catch (PackException err) {
      // Items decoded before a failure stay in orgids.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getUserOrgNameInfo(ArrayList<String> uids, int largeVersion, ArrayList<UserOrgName> orgids) {
    return getUserOrgNameInfo(uids, largeVersion, orgids, 10000, true);
  }

  /**
   * Sends uids and largeVersion as "getUserOrgNameInfo"; orgids is appended to.
   */
  public int getUserOrgNameInfo(ArrayList<String> uids, int largeVersion, ArrayList<UserOrgName> orgids, int __timeout,
      boolean sync) {
    return __unpackGetUserOrgNameInfo(
        invoke("Contacts", "getUserOrgNameInfo", __packGetUserOrgNameInfo(uids, largeVersion), __timeout, sync),
        orgids);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getUserOrgNameInfo(ArrayList<String> uids, int largeVersion, GetUserOrgNameInfoCallback callback) {
    return async_getUserOrgNameInfo(uids, largeVersion, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getUserOrgNameInfo(ArrayList<String> uids, int largeVersion,
      GetUserOrgNameInfoCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getUserOrgNameInfo",
        __packGetUserOrgNameInfo(uids, largeVersion), callback, __timeout, sync);
  }

  /**
   * Two required longs, orgId then departId, with header 2.
   */
  public static byte[] __packGetOrgDeptName(long orgId, long departId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfLong(departId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putLong(departId);

    return packbuffer;
  }

  /**
   * One required string field stored in the name holder.
   */
  public static int __unpackGetOrgDeptName(ResponseNode responseobj, StringHolder name) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x03)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // The holder changes only after a successful tag check and read.
      name.setValue(packer.getString());
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgDeptName(long orgId, long departId, StringHolder name) {
    return getOrgDeptName(orgId, departId, name, 10000, true);
  }

  /**
   * Sends orgId and departId as "getOrgDeptName"; name receives the string.
   */
  public int getOrgDeptName(long orgId, long departId, StringHolder name, int __timeout, boolean sync) {
    return __unpackGetOrgDeptName(
        invoke("Contacts", "getOrgDeptName", __packGetOrgDeptName(orgId, departId), __timeout, sync), name);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgDeptName(long orgId, long departId, GetOrgDeptNameCallback callback) {
    return async_getOrgDeptName(orgId, departId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgDeptName(long orgId, long departId, GetOrgDeptNameCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getOrgDeptName", __packGetOrgDeptName(orgId, departId), callback, __timeout, sync);
  }

  /**
   * orgId as a long, then departIds as a list of longs, with header 2; a null list uses the 0x00
   * marker byte.
   */
  public static byte[] __packGetOrgDeptsName(long orgId, ArrayList<Long> departIds) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    if (departIds == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(departIds.size()));
      for (int i = 0; i < departIds.size(); ++i) {
        packlen += MessagePacker.sizeOfLong(departIds.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (departIds == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(departIds.size());
      for (int i = 0; i < departIds.size(); ++i) {
        packer.putLong(departIds.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * One required long-to-string map, put into departs.
   */
  public static int __unpackGetOrgDeptsName(ResponseNode responseobj, TreeMap<Long, String> departs) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      // Map sizes are bounded before reading entries.
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        String value = packer.getString();
        departs.put(key, value);
      }
    } catch (PackException err) {
      // Entries put before a failure stay in departs.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgDeptsName(long orgId, ArrayList<Long> departIds, TreeMap<Long, String> departs) {
    return getOrgDeptsName(orgId, departIds, departs, 10000, true);
  }

  /**
   * Sends orgId and departIds as "getOrgDeptsName"; departs receives the names.
   */
  public int getOrgDeptsName(long orgId, ArrayList<Long> departIds, TreeMap<Long, String> departs, int __timeout,
      boolean sync) {
    return __unpackGetOrgDeptsName(
        invoke("Contacts", "getOrgDeptsName", __packGetOrgDeptsName(orgId, departIds), __timeout, sync), departs);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgDeptsName(long orgId, ArrayList<Long> departIds, GetOrgDeptsNameCallback callback) {
    return async_getOrgDeptsName(orgId, departIds, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgDeptsName(long orgId, ArrayList<Long> departIds, GetOrgDeptsNameCallback callback,
      int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgDeptsName",
        __packGetOrgDeptsName(orgId, departIds), callback, __timeout, sync);
  }

  /**
   * orgId and departId as longs, plus an optional token string that is omitted when token is "-"
   * (header 2) and sent otherwise (header 3), using the same sentinel as
   * __packGetUserInfoAndUpperDept.
   */
  public static byte[] __packGetOrgDeptUpperName(long orgId, long departId, String token) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    if ("-".equals(token)) {
      packflag = 0x02;
    } else {
      packflag = 0x03;
    }
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfLong(departId));
    // The optional string's tag and length are counted only for header 3.
    if (packflag != 0x02) {
      packlen += 1;
      packlen += MessagePacker.sizeOfString(token);
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putLong(departId);

    // Written under the same condition, keeping the buffer exactly full.
    if (packflag != 0x02) {
      packer.putByte((byte) 0x03);
      packer.putString(token);
    }

    return packbuffer;
  }

  /**
   * One required string field stored in the name holder, decoded as in __unpackGetOrgDeptName.
   */
  public static int __unpackGetOrgDeptUpperName(ResponseNode responseobj, StringHolder name) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x03)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // Set only after the tag check passes; on failure the holder keeps its prior value.
      name.setValue(packer.getString());
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgDeptUpperName(long orgId, long departId, String token, StringHolder name) {
    return getOrgDeptUpperName(orgId, departId, token, name, 10000, true);
  }

  /**
   * Sends orgId, departId and token as "getOrgDeptUpperName"; name receives the string.
   */
  public int getOrgDeptUpperName(long orgId, long departId, String token, StringHolder name, int __timeout,
      boolean sync) {
    return __unpackGetOrgDeptUpperName(invoke("Contacts", "getOrgDeptUpperName",
        __packGetOrgDeptUpperName(orgId, departId, token), __timeout, sync), name);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgDeptUpperName(long orgId, long departId, String token,
      GetOrgDeptUpperNameCallback callback) {
    return async_getOrgDeptUpperName(orgId, departId, token, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgDeptUpperName(long orgId, long departId, String token,
      GetOrgDeptUpperNameCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgDeptUpperName",
        __packGetOrgDeptUpperName(orgId, departId, token), callback, __timeout, sync);
  }

  /**
   * orgId and a list of departIds, plus the optional token string, again omitted when token is
   * "-". Example: token "-" with two ids gives header 2 and no trailing string.
   */
  public static byte[] __packGetOrgDeptsUpperName(long orgId, ArrayList<Long> departIds, String token) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    if ("-".equals(token)) {
      packflag = 0x02;
    } else {
      packflag = 0x03;
    }
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    if (departIds == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(departIds.size()));
      for (int i = 0; i < departIds.size(); ++i) {
        // A null id in departIds throws NullPointerException here when unboxed.
        packlen += MessagePacker.sizeOfLong(departIds.get(i));
      }
    }

    // Counted only when the header is 3.
    if (packflag != 0x02) {
      packlen += 1;
      packlen += MessagePacker.sizeOfString(token);
    }
    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (departIds == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(departIds.size());
      for (int i = 0; i < departIds.size(); ++i) {
        packer.putLong(departIds.get(i));
      }
    }

    // Written only under the header-3 condition used for sizing.
    if (packflag != 0x02) {
      packer.putByte((byte) 0x03);
      packer.putString(token);
    }

    return packbuffer;
  }

  /**
   * One required long-to-string map, put into names.
   */
  public static int __unpackGetOrgDeptsUpperName(ResponseNode responseobj, TreeMap<Long, String> names) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      // Map sizes are bounded before any entry is read.
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        String value = packer.getString();
        names.put(key, value);
      }
    } catch (PackException err) {
      // Entries decoded before a failure stay in names.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgDeptsUpperName(long orgId, ArrayList<Long> departIds, String token,
      TreeMap<Long, String> names) {
    return getOrgDeptsUpperName(orgId, departIds, token, names, 10000, true);
  }

  /**
   * Sends orgId, departIds and token as "getOrgDeptsUpperName"; names receives the entries.
   */
  public int getOrgDeptsUpperName(long orgId, ArrayList<Long> departIds, String token, TreeMap<Long, String> names,
      int __timeout, boolean sync) {
    return __unpackGetOrgDeptsUpperName(invoke("Contacts", "getOrgDeptsUpperName",
        __packGetOrgDeptsUpperName(orgId, departIds, token), __timeout, sync), names);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgDeptsUpperName(long orgId, ArrayList<Long> departIds, String token,
      GetOrgDeptsUpperNameCallback callback) {
    return async_getOrgDeptsUpperName(orgId, departIds, token, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgDeptsUpperName(long orgId, ArrayList<Long> departIds, String token,
      GetOrgDeptsUpperNameCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getOrgDeptsUpperName",
        __packGetOrgDeptsUpperName(orgId, departIds, token), callback, __timeout, sync);
  }

  /**
   * Same single-long layout as __packGetOrgInfo, sent under "getSelfOrgDeptIds".
   */
  public static byte[] __packGetSelfOrgDeptIds(long orgId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);

    return packbuffer;
  }

  /**
   * Appends the longs of one required list field to departs; elements are read as bare longs with
   * no tag byte of their own.
   */
  public static int __unpackGetSelfOrgDeptIds(ResponseNode responseobj, ArrayList<Long> departs) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      // Counts outside 0 to 10,485,760 fail before capacity is reserved.
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      departs.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        departs.add(new Long(packer.getLong()));
      }
    } catch (PackException err) {
      // Ids read before a failure remain in departs.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getSelfOrgDeptIds(long orgId, ArrayList<Long> departs) {
    return getSelfOrgDeptIds(orgId, departs, 10000, true);
  }

  /**
   * Sends orgId as "getSelfOrgDeptIds"; departs receives the ids.
   */
  public int getSelfOrgDeptIds(long orgId, ArrayList<Long> departs, int __timeout, boolean sync) {
    return __unpackGetSelfOrgDeptIds(
        invoke("Contacts", "getSelfOrgDeptIds", __packGetSelfOrgDeptIds(orgId), __timeout, sync), departs);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getSelfOrgDeptIds(long orgId, GetSelfOrgDeptIdsCallback callback) {
    return async_getSelfOrgDeptIds(orgId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getSelfOrgDeptIds(long orgId, GetSelfOrgDeptIdsCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "getSelfOrgDeptIds", __packGetSelfOrgDeptIds(orgId), callback, __timeout, sync);
  }

  /**
   * Same single-long layout as __packGetOrgInfo, sent under "getSelfOrgDeptNames".
   */
  public static byte[] __packGetSelfOrgDeptNames(long orgId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);

    return packbuffer;
  }

  /**
   * One required long-to-string map, put into departs.
   */
  public static int __unpackGetSelfOrgDeptNames(ResponseNode responseobj, TreeMap<Long, String> departs) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      // Map sizes are bounded first.
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        String value = packer.getString();
        departs.put(key, value);
      }
    } catch (PackException err) {
      // Entries put before a failure remain in departs.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getSelfOrgDeptNames(long orgId, TreeMap<Long, String> departs) {
    return getSelfOrgDeptNames(orgId, departs, 10000, true);
  }

  /**
   * Sends orgId as "getSelfOrgDeptNames"; departs receives the names.
   */
  public int getSelfOrgDeptNames(long orgId, TreeMap<Long, String> departs, int __timeout, boolean sync) {
    return __unpackGetSelfOrgDeptNames(
        invoke("Contacts", "getSelfOrgDeptNames", __packGetSelfOrgDeptNames(orgId), __timeout, sync), departs);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getSelfOrgDeptNames(long orgId, GetSelfOrgDeptNamesCallback callback) {
    return async_getSelfOrgDeptNames(orgId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getSelfOrgDeptNames(long orgId, GetSelfOrgDeptNamesCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getSelfOrgDeptNames", __packGetSelfOrgDeptNames(orgId), callback, __timeout, sync);
  }

  /**
   * orgId as a long, then email as a string, with header 2.
   */
  public static byte[] __packModifyUserEmail(long orgId, String email) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfString(email));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x03);
    packer.putString(email);

    return packbuffer;
  }

  /**
   * Like __unpackSyncEnd, only the server's return code is read; no field count is checked.
   */
  public static int __unpackModifyUserEmail(ResponseNode responseobj) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int modifyUserEmail(long orgId, String email) {
    return modifyUserEmail(orgId, email, 10000, true);
  }

  /**
   * Sends orgId and email as "modifyUserEmail"; the int returned is the only result.
   */
  public int modifyUserEmail(long orgId, String email, int __timeout, boolean sync) {
    return __unpackModifyUserEmail(
        invoke("Contacts", "modifyUserEmail", __packModifyUserEmail(orgId, email), __timeout, sync));
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_modifyUserEmail(long orgId, String email, ModifyUserEmailCallback callback) {
    return async_modifyUserEmail(orgId, email, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_modifyUserEmail(long orgId, String email, ModifyUserEmailCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "modifyUserEmail", __packModifyUserEmail(orgId, email), callback, __timeout, sync);
  }

  /**
   * Same single-long layout as __packGetOrgInfo, sent under "checkUserFrequentOrgDepartment".
   */
  public static byte[] __packCheckUserFrequentOrgDepartment(long orgId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);

    return packbuffer;
  }

  /**
   * Two required fields: a list of UserOrgDepartment appended to organinzations, then a long
   * stored in version.
   */
  public static int __unpackCheckUserFrequentOrgDepartment(ResponseNode responseobj, ArrayList<UserOrgDepartment> organinzations,
      LongHolder version) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // Fewer than 2 fields is a length error, raised before the list is read.
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      organinzations.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        UserOrgDepartment item = new UserOrgDepartment();
        item.unpackData(packer);
        organinzations.add(item);
      }
      // The version long must carry tag 0x02; it is read only after the whole list.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x02)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      version.setValue(packer.getLong());
    } catch (PackException err) {
      // A failure after the list leaves organinzations filled but version unchanged.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int checkUserFrequentOrgDepartment(long orgId, ArrayList<UserOrgDepartment> organinzations,
      LongHolder version) {
    return checkUserFrequentOrgDepartment(orgId, organinzations, version, 10000, true);
  }

  /**
   * Sends orgId as "checkUserFrequentOrgDepartment"; fills organinzations and version.
   */
  public int checkUserFrequentOrgDepartment(long orgId, ArrayList<UserOrgDepartment> organinzations,
      LongHolder version, int __timeout, boolean sync) {
    return __unpackCheckUserFrequentOrgDepartment(invoke("Contacts", "checkUserFrequentOrgDepartment",
        __packCheckUserFrequentOrgDepartment(orgId), __timeout, sync), organinzations, version);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_checkUserFrequentOrgDepartment(long orgId, CheckUserFrequentOrgDepartmentCallback callback) {
    return async_checkUserFrequentOrgDepartment(orgId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_checkUserFrequentOrgDepartment(long orgId, CheckUserFrequentOrgDepartmentCallback callback,
      int __timeout, boolean sync) {
    return asyncCall("Contacts", "checkUserFrequentOrgDepartment",
        __packCheckUserFrequentOrgDepartment(orgId), callback, __timeout, sync);
  }

  /**
   * Encodes one struct field and, unless version is -1 (0xffffffffffffffffL), a trailing long;
   * header 1 without the long, 2 with it.
   */
  public static byte[] __packSetUserFrequentOrgDepartment(UserOrgDepartment oldoroganization, long version) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    if (version == 0xffffffffffffffffl) {
      packflag = 0x01;
    } else {
      packflag = 0x02;
    }
    // The struct's length comes from oldoroganization.size(), so a null argument throws
    // NullPointerException before any buffer is allocated.
    packlen += (1 + oldoroganization.size());
    // Counted only for header 2, matching the conditional write below.
    if (packflag != 0x01) {
      packlen += 1;
      packlen += MessagePacker.sizeOfLong(version);
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    // Struct tag 0x06; packData has to write exactly size() bytes for the buffer to come out as
    // counted.
    packer.putByte((byte) 0x06);
    oldoroganization.packData(packer);

    // Optional trailing long under its own 0x02 tag.
    if (packflag != 0x01) {
      packer.putByte((byte) 0x02);
      packer.putLong(version);
    }

    return packbuffer;
  }

  /**
   * Reads a required long into version and an optional boolean into hasMore.
   */
  public static int __unpackSetUserFrequentOrgDepartment(ResponseNode responseobj, LongHolder version,
      BooleanHolder hasMore) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    // Reset before decoding, so a reply with only the version leaves hasMore false.
    hasMore.setValue(false);
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x02)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      version.setValue(packer.getLong());

      // The boolean is read only when the server sent a second field, and must carry tag 0x01.
      if (fieldcnt >= 2) {
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x01)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        hasMore.setValue(packer.getBoolean());
      }
    } catch (PackException err) {
      // If the failure comes after the version read, version keeps the decoded value.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int setUserFrequentOrgDepartment(UserOrgDepartment oldoroganization, long version, LongHolder versionHolder,
      BooleanHolder hasMore) {
    return setUserFrequentOrgDepartment(oldoroganization, version, versionHolder, hasMore, 10000, true);
  }

  /**
   * Sends the struct and version as "setUserFrequentOrgDepartment"; versionHolder and hasMore
   * receive the reply, while the version argument is only sent.
   */
  public int setUserFrequentOrgDepartment(UserOrgDepartment oldoroganization, long version, LongHolder versionHolder,
      BooleanHolder hasMore, int __timeout, boolean sync) {
    return __unpackSetUserFrequentOrgDepartment(invoke("Contacts", "setUserFrequentOrgDepartment",
        __packSetUserFrequentOrgDepartment(oldoroganization, version), __timeout, sync), versionHolder, hasMore);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_setUserFrequentOrgDepartment(UserOrgDepartment oldoroganization, long version,
      SetUserFrequentOrgDepartmentCallback callback) {
    return async_setUserFrequentOrgDepartment(oldoroganization, version, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_setUserFrequentOrgDepartment(UserOrgDepartment oldoroganization, long version,
      SetUserFrequentOrgDepartmentCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "setUserFrequentOrgDepartment",
        __packSetUserFrequentOrgDepartment(oldoroganization, version), callback, __timeout, sync);
  }

  /**
   * Four required fields with header 4: orgId and departId as longs, work as a boolean, version as
   * a long.
   */
  public static byte[] __packChangeUserFrequentOrgDepartment(long orgId, long departId, boolean work,
      long version) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x04;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfLong(departId));
    // The boolean is counted as its tag plus one byte, so putBoolean must write a single byte for
    // packlen to match.
    packlen += (1 + 1);
    packlen += (1 + MessagePacker.sizeOfLong(version));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putLong(departId);
    // 0x01 is the boolean tag the decoders here check before getBoolean.
    packer.putByte((byte) 0x01);
    packer.putBoolean(work);
    packer.putByte((byte) 0x02);
    packer.putLong(version);

    return packbuffer;
  }

  /**
   * Both fields are required: the version long, then the boolean.
   */
  public static int __unpackChangeUserFrequentOrgDepartment(ResponseNode responseobj, LongHolder version,
      BooleanHolder hasMore) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // Unlike __unpackSetUserFrequentOrgDepartment, the boolean is mandatory, so a one-field
      // reply is a length error.
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x02)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      version.setValue(packer.getLong());
      // hasMore is not reset beforehand, so it keeps the caller's value if decoding fails before
      // this read.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x01)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      hasMore.setValue(packer.getBoolean());
    } catch (PackException err) {
      // version may already hold the decoded value when a later read fails.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int changeUserFrequentOrgDepartment(long orgId, long departId, boolean work, long version,
      LongHolder versionHolder, BooleanHolder hasMore) {
    return changeUserFrequentOrgDepartment(orgId, departId, work, version, versionHolder, hasMore, 10000, true);
  }

  /**
   * Sends the four arguments as "changeUserFrequentOrgDepartment"; versionHolder and hasMore
   * receive the reply.
   */
  public int changeUserFrequentOrgDepartment(long orgId, long departId, boolean work, long version,
      LongHolder versionHolder, BooleanHolder hasMore, int __timeout, boolean sync) {
    return __unpackChangeUserFrequentOrgDepartment(
        invoke("Contacts", "changeUserFrequentOrgDepartment",
            __packChangeUserFrequentOrgDepartment(orgId, departId, work, version), __timeout, sync),
        versionHolder, hasMore);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_changeUserFrequentOrgDepartment(long orgId, long departId, boolean work, long version,
      ChangeUserFrequentOrgDepartmentCallback callback) {
    return async_changeUserFrequentOrgDepartment(orgId, departId, work, version, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_changeUserFrequentOrgDepartment(long orgId, long departId, boolean work, long version,
      ChangeUserFrequentOrgDepartmentCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "changeUserFrequentOrgDepartment",
        __packChangeUserFrequentOrgDepartment(orgId, departId, work, version), callback, __timeout, sync);
  }

  /**
   * Two required longs, orgId then departId, with header 2.
   */
  public static byte[] __packGetOrgActiveUser(long orgId, long departId) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfLong(departId));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putLong(departId);

    return packbuffer;
  }

  /**
   * Two required fields: a list of strings appended to users, then a long stored in version.
   */
  public static int __unpackGetOrgActiveUser(ResponseNode responseobj, ArrayList<String> users, LongHolder version) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // Fewer than 2 fields fails before users is touched.
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      users.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        // Elements are bare strings with no per-element tag.
        users.add(packer.getString());
      }

      // The version is read only after every string, and must carry tag 0x02.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x02)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      version.setValue(packer.getLong());
    } catch (PackException err) {
      // A failure after the list leaves users filled and version unchanged.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getOrgActiveUser(long orgId, long departId, ArrayList<String> users, LongHolder version) {
    return getOrgActiveUser(orgId, departId, users, version, 10000, true);
  }

  /**
   * Sends orgId and departId as "getOrgActiveUser"; fills users and version.
   */
  public int getOrgActiveUser(long orgId, long departId, ArrayList<String> users, LongHolder version, int __timeout,
      boolean sync) {
    return __unpackGetOrgActiveUser(
        invoke("Contacts", "getOrgActiveUser", __packGetOrgActiveUser(orgId, departId), __timeout, sync), users,
        version);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getOrgActiveUser(long orgId, long departId, GetOrgActiveUserCallback callback) {
    return async_getOrgActiveUser(orgId, departId, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getOrgActiveUser(long orgId, long departId, GetOrgActiveUserCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getOrgActiveUser",
        __packGetOrgActiveUser(orgId, departId), callback, __timeout, sync);
  }

  /**
   * Three required fields with header 3: orgId and version as longs, then departIds as a list of
   * longs, null sent with the 0x00 marker byte.
   */
  public static byte[] __packNeedOrgDepartments(long orgId, long version, ArrayList<Long> departIds) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x03;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfLong(version));
    if (departIds == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(departIds.size()));
      for (int i = 0; i < departIds.size(); ++i) {
        // A null id throws NullPointerException here when unboxed.
        packlen += MessagePacker.sizeOfLong(departIds.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putLong(version);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (departIds == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(departIds.size());
      for (int i = 0; i < departIds.size(); ++i) {
        packer.putLong(departIds.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * One required long field stored in departVersion.
   */
  public static int __unpackNeedOrgDepartments(ResponseNode responseobj, LongHolder departVersion) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x02)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // Written only after the tag check, so a type mismatch leaves the holder as it was.
      departVersion.setValue(packer.getLong());
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int needOrgDepartments(long orgId, long version, ArrayList<Long> departIds, LongHolder departVersion) {
    return needOrgDepartments(orgId, version, departIds, departVersion, 10000, true);
  }

  /**
   * Sends orgId, version and departIds as "needOrgDepartments"; departVersion receives the reply's
   * long.
   */
  public int needOrgDepartments(long orgId, long version, ArrayList<Long> departIds, LongHolder departVersion,
      int __timeout, boolean sync) {
    return __unpackNeedOrgDepartments(
        invoke("Contacts", "needOrgDepartments", __packNeedOrgDepartments(orgId, version, departIds), __timeout, sync),
        departVersion);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_needOrgDepartments(long orgId, long version, ArrayList<Long> departIds,
      NeedOrgDepartmentsCallback callback) {
    return async_needOrgDepartments(orgId, version, departIds, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_needOrgDepartments(long orgId, long version, ArrayList<Long> departIds,
      NeedOrgDepartmentsCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "needOrgDepartments",
        __packNeedOrgDepartments(orgId, version, departIds), callback, __timeout, sync);
  }

  /**
   * Three fields with header 3: orgId and departVersion as longs, then users as a list whose
   * element tag is the struct tag 0x06. Each element is sized with its own size() and written with
   * its own packData.
   */
  public static byte[] __packNotifyOrgUsers(long orgId, long departVersion, ArrayList<OrgDepartmentUser> users) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x03;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfLong(departVersion));
    if (users == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(users.size()));
      for (int i = 0; i < users.size(); ++i) {
        // The sum of element sizes must match what packData writes, since the array is exactly
        // packlen long; a null element throws NullPointerException here.
        packlen += users.get(i).size();
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putLong(departVersion);
    packer.putByte((byte) 0x04);
    // Element tag 0x06 marks struct elements.
    packer.putByte((byte) 0x06);
    if (users == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(users.size());
      for (int i = 0; i < users.size(); ++i) {
        users.get(i).packData(packer);
      }
    }

    return packbuffer;
  }

  /**
   * Defaults sync to true; notify takes no timeout.
   */
  public boolean notifyOrgUsers(long orgId, long departVersion, ArrayList<OrgDepartmentUser> users) {
    return notifyOrgUsers(orgId, departVersion, users, true);
  }

  /**
   * Sends the packed request through the inherited notify as "notifyOrgUsers"; no reply is
   * decoded, and the boolean is whatever notify returns.
   */
  public boolean notifyOrgUsers(long orgId, long departVersion, ArrayList<OrgDepartmentUser> users, boolean sync) {
    return notify("Contacts", "notifyOrgUsers", __packNotifyOrgUsers(orgId, departVersion, users), sync);
  }

  /**
   * orgId and orgRoleVersion as longs, plus an optional int that is omitted when largeVersion is 0
   * (header 2) and sent otherwise (header 3), the same sentinel as __packCheckNew.
   */
  public static byte[] __packNotifyOrg(long orgId, long orgRoleVersion, int largeVersion) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    if (largeVersion == 0) {
      packflag = 0x02;
    } else {
      packflag = 0x03;
    }
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfLong(orgRoleVersion));

    // The extra tag and int are counted only for header 3.
    if (packflag != 0x02) {
      packlen += 1;
      packlen += MessagePacker.sizeOfInt(largeVersion);
    }
    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putLong(orgRoleVersion);

    // Written under the same condition used for sizing.
    if (packflag != 0x02) {
      packer.putByte((byte) 0x02);
      packer.putInt(largeVersion);
    }

    return packbuffer;
  }

  /**
   * Defaults sync to true.
   */
  public boolean notifyOrg(long orgId, long orgRoleVersion, int largeVersion) {
    return notifyOrg(orgId, orgRoleVersion, largeVersion, true);
  }

  /**
   * One-way send through notify; nothing is decoded.
   */
  public boolean notifyOrg(long orgId, long orgRoleVersion, int largeVersion, boolean sync) {
    return notify("Contacts", "notifyOrg", __packNotifyOrg(orgId, orgRoleVersion, largeVersion), sync);
  }

  /**
   * Two required fields with header 2: orgId as a long, largeVersion as an int, with no sentinel,
   * so 0 and -1 are sent like any other value.
   */
  public static byte[] __packNotifyOrgChange(long orgId, int largeVersion) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfInt(largeVersion));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putInt(largeVersion);

    return packbuffer;
  }

  /**
   * Defaults sync to true.
   */
  public boolean notifyOrgChange(long orgId, int largeVersion) {
    return notifyOrgChange(orgId, largeVersion, true);
  }

  /**
   * One-way send through notify as "notifyOrgChange".
   */
  public boolean notifyOrgChange(long orgId, int largeVersion, boolean sync) {
    return notify("Contacts", "notifyOrgChange", __packNotifyOrgChange(orgId, largeVersion), sync);
  }

  /**
   * A single int field with header 1; orgRoleVersion is an int here, while __packGetUsersSegment
   * and __packNotifyOrg send a long of the same name.
   */
  public static byte[] __packGetShareOrgVers(int orgRoleVersion) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x01;
    packlen += (1 + MessagePacker.sizeOfInt(orgRoleVersion));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putInt(orgRoleVersion);

    return packbuffer;
  }

  /**
   * One required long-to-string map, put into shareVers.
   */
  public static int __unpackGetShareOrgVers(ResponseNode responseobj, TreeMap<Long, String> shareVers) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x05)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int mapsize = packer.getInt();
      // Map sizes are bounded before any entry is read.
      if (mapsize > 1024 * 1024 * 10 || mapsize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      for (int i = 0; i < mapsize; ++i) {
        Long key = new Long(packer.getLong());
        String value = packer.getString();
        shareVers.put(key, value);
      }
    } catch (PackException err) {
      // Entries decoded before a failure stay in shareVers.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getShareOrgVers(int orgRoleVersion, TreeMap<Long, String> shareVers) {
    return getShareOrgVers(orgRoleVersion, shareVers, 10000, true);
  }

  /**
   * Sends orgRoleVersion as "getShareOrgVers"; shareVers receives the entries.
   */
  public int getShareOrgVers(int orgRoleVersion, TreeMap<Long, String> shareVers, int __timeout, boolean sync) {
    return __unpackGetShareOrgVers(
        invoke("Contacts", "getShareOrgVers", __packGetShareOrgVers(orgRoleVersion), __timeout, sync), shareVers);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getShareOrgVers(int orgRoleVersion, GetShareOrgVersCallback callback) {
    return async_getShareOrgVers(orgRoleVersion, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getShareOrgVers(int orgRoleVersion, GetShareOrgVersCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getShareOrgVers", __packGetShareOrgVers(orgRoleVersion), callback, __timeout, sync);
  }

  /**
   * Two required fields with header 2: orgId as a long, shareVer as an int.
   */
  public static byte[] __packGetShareOrgDepts(long orgId, int shareVer) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x02;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfInt(shareVer));

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putInt(shareVer);

    return packbuffer;
  }

  /**
   * Two required fields: DepartmentVo items appended to departs, then a long stored in version.
   */
  public static int __unpackGetShareOrgDepts(ResponseNode responseobj, ArrayList<DepartmentVo> departs,
      LongHolder version) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      // Fewer than 2 fields fails before departs is touched.
      if (fieldcnt < 2) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x04)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      int arraysize = packer.getInt();
      if (arraysize > 1024 * 1024 * 10 || arraysize < 0) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      departs.ensureCapacity(arraysize);
      for (int i = 0; i < arraysize; ++i) {
        DepartmentVo item = new DepartmentVo();
        item.unpackData(packer);
        departs.add(item);
      }
      // The version is read only after the full list and must carry tag 0x02.
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x02)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      version.setValue(packer.getLong());
    } catch (PackException err) {
      // departs keeps its decoded items even if the version read fails.
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int getShareOrgDepts(long orgId, int shareVer, ArrayList<DepartmentVo> departs, LongHolder version) {
    return getShareOrgDepts(orgId, shareVer, departs, version, 10000, true);
  }

  /**
   * Sends orgId and shareVer as "getShareOrgDepts"; fills departs and version.
   */
  public int getShareOrgDepts(long orgId, int shareVer, ArrayList<DepartmentVo> departs, LongHolder version,
      int __timeout, boolean sync) {
    return __unpackGetShareOrgDepts(
        invoke("Contacts", "getShareOrgDepts", __packGetShareOrgDepts(orgId, shareVer), __timeout, sync), departs,
        version);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_getShareOrgDepts(long orgId, int shareVer, GetShareOrgDeptsCallback callback) {
    return async_getShareOrgDepts(orgId, shareVer, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_getShareOrgDepts(long orgId, int shareVer, GetShareOrgDeptsCallback callback, int __timeout,
      boolean sync) {
    return asyncCall("Contacts", "getShareOrgDepts", __packGetShareOrgDepts(orgId, shareVer), callback, __timeout, sync);
  }

  /**
   * Three required fields with header 3: orgId as a long, shareVer as an int, then departIds as a
   * list of longs with the 0x00 marker for null.
   */
  public static byte[] __packNeedShareOrgDeptUsers(long orgId, int shareVer, ArrayList<Long> departIds) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x03;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfInt(shareVer));
    if (departIds == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(departIds.size()));
      for (int i = 0; i < departIds.size(); ++i) {
        // A null id throws NullPointerException when unboxed here.
        packlen += MessagePacker.sizeOfLong(departIds.get(i));
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x02);
    packer.putInt(shareVer);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x02);
    if (departIds == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(departIds.size());
      for (int i = 0; i < departIds.size(); ++i) {
        packer.putLong(departIds.get(i));
      }
    }

    return packbuffer;
  }

  /**
   * One required string field stored in the users holder; the reply carries a single string, not a
   * list.
   */
  public static int __unpackNeedShareOrgDeptUsers(ResponseNode responseobj, StringHolder users) {
    int ret = responseobj.getRetcode();
    if (ret != 0) {
      return ret;
    }
    MessagePacker packer = new MessagePacker();
    packer.setUnpackBuffer(responseobj.getRspdata());
    try {
      ret = packer.getInt();
    } catch (PackException err) {
      return -90006;
    }
    try {
      byte fieldcnt = packer.getByte();
      if (fieldcnt < 1) {
        throw new PackException(3, "PACK_LENGTH_ERROR");
      }
      if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 0x03)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      // Set only after the tag check passes.
      users.setValue(packer.getString());
    } catch (PackException err) {
      if (ret != 0) {
        return ret;
      } else {
        ret = -90006;
      }
    }
    return ret;
  }

  /**
   * Blocking form with timeout 10000 and sync true.
   */
  public int needShareOrgDeptUsers(long orgId, int shareVer, ArrayList<Long> departIds, StringHolder users) {
    return needShareOrgDeptUsers(orgId, shareVer, departIds, users, 10000, true);
  }

  /**
   * Sends orgId, shareVer and departIds as "needShareOrgDeptUsers"; users receives the string.
   */
  public int needShareOrgDeptUsers(long orgId, int shareVer, ArrayList<Long> departIds, StringHolder users,
      int __timeout, boolean sync) {
    return __unpackNeedShareOrgDeptUsers(invoke("Contacts", "needShareOrgDeptUsers",
        __packNeedShareOrgDeptUsers(orgId, shareVer, departIds), __timeout, sync), users);
  }

  /**
   * Defaults 10000 and true.
   */
  public boolean async_needShareOrgDeptUsers(long orgId, int shareVer, ArrayList<Long> departIds,
      NeedShareOrgDeptUsersCallback callback) {
    return async_needShareOrgDeptUsers(orgId, shareVer, departIds, callback, 10000, true);
  }

  /**
   * Same packed request through asyncCall.
   */
  public boolean async_needShareOrgDeptUsers(long orgId, int shareVer, ArrayList<Long> departIds,
      NeedShareOrgDeptUsersCallback callback, int __timeout, boolean sync) {
    return asyncCall("Contacts", "needShareOrgDeptUsers",
        __packNeedShareOrgDeptUsers(orgId, shareVer, departIds), callback, __timeout, sync);
  }

  /**
   * Same layout as __packNotifyOrgUsers except that the second field is shareVer as a string with
   * tag 0x03, while the other share methods send shareVer as an int.
   */
  public static byte[] __packNotifyShareOrgUsers(long orgId, String shareVer, ArrayList<OrgDepartmentUser> users) {
    MessagePacker packer = new MessagePacker();
    byte packflag;
    int packlen = 1;
    packflag = 0x03;
    packlen += (1 + MessagePacker.sizeOfLong(orgId));
    packlen += (1 + MessagePacker.sizeOfString(shareVer));
    if (users == null) {
      packlen += (1 + 1 + 1);
    } else {
      packlen += (1 + 1 + MessagePacker.sizeOfInt(users.size()));
      for (int i = 0; i < users.size(); ++i) {
        // Each element contributes its own size(); a null element throws NullPointerException
        // here.
        packlen += users.get(i).size();
      }
    }

    byte[] packbuffer = new byte[packlen];
    packer.setPackBuffer(packbuffer);
    packer.putByte(packflag);
    packer.putByte((byte) 0x02);
    packer.putLong(orgId);
    packer.putByte((byte) 0x03);
    // The string is written between the orgId and the list, in the order it was counted.
    packer.putString(shareVer);
    packer.putByte((byte) 0x04);
    packer.putByte((byte) 0x06);
    if (users == null) {
      packer.putByte((byte) 0x00);
    } else {
      packer.putInt(users.size());
      for (int i = 0; i < users.size(); ++i) {
        users.get(i).packData(packer);
      }
    }

    return packbuffer;
  }

  /**
   * Defaults sync to true.
   */
  public boolean notifyShareOrgUsers(long orgId, String shareVer, ArrayList<OrgDepartmentUser> users) {
    return notifyShareOrgUsers(orgId, shareVer, users, true);
  }

  /**
   * One-way send through notify as "notifyShareOrgUsers"; the boolean is notify's result.
   */
  public boolean notifyShareOrgUsers(long orgId, String shareVer, ArrayList<OrgDepartmentUser> users, boolean sync) {
    return notify("Contacts", "notifyShareOrgUsers", __packNotifyShareOrgUsers(orgId, shareVer, users), sync);
  }

}
