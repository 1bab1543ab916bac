/*
 * Sends the YunpanSearch calls bigSearch and smallSearch over the inherited RpcClient transport
 * and decodes their replies into FileInfo lists. For each call a static __pack method builds the
 * request bytes. A blocking method passes those bytes to invoke and decodes the response with the
 * matching static __unpack method, while an async method hands them to asyncCall with a callback
 * whose __process runs that same __unpack method. get returns one shared instance, created on
 * first use.
 */
package com.belrebex.protocol.yunpansearch;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

public class YunpanSearchClient extends RpcClient {
  /**
   * Guards only the creation of the shared instance; uniqInstance is volatile so the unlocked
   * first check sees a fully built object.
   */
  private static java.util.concurrent.locks.ReentrantLock uniqLock_ = new java.util.concurrent.locks.ReentrantLock();
  private static volatile YunpanSearchClient uniqInstance = null;

  public static YunpanSearchClient get() {
    if ( null != uniqInstance ) {
      return uniqInstance;
    }
    uniqLock_.lock();
    // Checked again under the lock because another thread may have created the instance between
    // the first check and taking the lock.
    if ( null != uniqInstance ) {
      uniqLock_.unlock();
      return uniqInstance;
    }
    uniqInstance = new YunpanSearchClient();
    uniqLock_.unlock();
    return uniqInstance;
  }

  /**
   * Sizes the buffer exactly before writing. The fixed 5 counts the single bytes written directly:
   * the leading 3, the list tag 4, its element tag 2, and the tags 3 and 2 before keyword and
   * offset. The leading byte equals the argument count, just as FileInfo's equals its field count.
   */
  public static byte[] __packBigSearch( java.util.ArrayList<Long> orgIdList, String keyword, int offset ) {
    MessagePacker msgPacker = new MessagePacker();
    int _packer_length = 0;
    _packer_length += 5 ;

    // A null list is written as one zero byte in place of a packed count, which the size term of 1
    // accounts for; an empty list instead costs sizeInt(0).
    if ( null == orgIdList ) {
      _packer_length += 1;
    } else {
      _packer_length += MessagePacker.sizeInt( orgIdList.size());
      for ( int i = 0; i < orgIdList.size(); ++i ) {
        _packer_length += MessagePacker.sizeLong( orgIdList.get(i));
      }
    } 
    _packer_length += MessagePacker.sizeString( keyword);
    _packer_length += MessagePacker.sizeInt( offset);
    byte[] _data_buffer = new byte[_packer_length];
    msgPacker.setOutBuffer( _data_buffer );

    msgPacker.packByte( ( byte ) 3 );
    msgPacker.packByte( ( byte ) 4 );
    msgPacker.packByte( ( byte ) 2 );
    if ( null == orgIdList ) {
      msgPacker.packByte( ( byte ) 0 );
    } else {
      msgPacker.packInt( orgIdList.size() );
      for ( int i = 0; i < orgIdList.size(); ++i ) {
        msgPacker.packLong( orgIdList.get( i ));
      }
    } 
    msgPacker.packByte( ( byte ) 3 );
    msgPacker.packString( keyword );
    msgPacker.packByte( ( byte ) 2 );
    msgPacker.packInt( offset );

    return _data_buffer;
  }

  /**
   * Returns a nonzero transport return code unchanged without touching fileList. Otherwise the
   * first packed int is the server's result code, followed by a version byte, list tag 4, a length
   * and that many FileInfo records. Records are appended to fileList, which is not cleared first.
   */
  public static int __unpackBigSearch( ResponseNode _response, java.util.ArrayList<FileInfo> fileList ) {
    int _ret_code = _response.getRetcode();
    if ( 0 != _ret_code ) {
      return _ret_code;
    }
    MessagePacker msgPacker = new MessagePacker();
    msgPacker.setInBuffer( _response.getRspdata());
    // -90006 is the code returned whenever the reply cannot be decoded.
    int ret = -90006;
    try{
      ret = msgPacker.unpackInt();
    } 
    catch ( PackException e ) {
      return -90006;
    }
    try{
      byte _peer_ver = msgPacker.unpackByte();
      if ( _peer_ver < 1 ) {
        throw new PackException( 3, "PACK_LENGTH_ERROR" );
      }
      if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 4 ) ) {
        int _vector_len = msgPacker.unpackInt();
        // Rejects negative lengths and lengths above 10 * 1024 * 1024 = 10485760 before
        // ensureCapacity, so a corrupt count cannot trigger a huge allocation.
        if ( _vector_len > 10 * 1024 * 1024 || _vector_len < 0 ) {
          throw new PackException( 3, "PACK_LENGTH_ERROR" );
        }
        fileList.ensureCapacity( _vector_len );
        for ( int i = 0; i < _vector_len; ++i ) {
          FileInfo _tmp_value = new FileInfo();
          _tmp_value.unpackData ( msgPacker );
          fileList.add( _tmp_value );
        }
      } else {
        throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
      }
    } 
    catch ( PackException e ) {
      // A decode failure after a zero result must not look like success, so 0 becomes -90006 while
      // a nonzero server code is kept; records decoded before the failure stay in fileList.
      return ( 0 == ret ) ? -90006: ret;
    }
    return ret;
  }
  /**
   * Blocks for the reply, using a default timeout of 10000 and trys set to true.
   */
  public int bigSearch( java.util.ArrayList<Long> orgIdList, String keyword, int offset, java.util.ArrayList<FileInfo> fileList ) {
    return bigSearch( orgIdList, keyword,  offset,  fileList, 10000, true );
  }

  public int bigSearch( java.util.ArrayList<Long> orgIdList, String keyword, int offset, java.util.ArrayList<FileInfo> fileList, int timeout, boolean trys ) {
    byte[] _reqdata = __packBigSearch( orgIdList,  keyword,  offset );
    ResponseNode _response = invoke( "YunpanSearch", "bigSearch", _reqdata, timeout, trys );
    return __unpackBigSearch(_response, fileList);
  }

  /**
   * The callback decodes its response with the same __unpackBigSearch, so the blocking and async
   * paths report the same codes.
   */
  public boolean async_bigSearch( java.util.ArrayList<Long> orgIdList, String keyword, int offset, BigSearchCallback callback ) {
    return async_bigSearch( orgIdList, keyword,  offset,  callback, 10000, true );
  }

  public boolean async_bigSearch( java.util.ArrayList<Long> orgIdList, String keyword, int offset, BigSearchCallback callback, int timeout, boolean trys ) {
    byte[] _reqdata = __packBigSearch( orgIdList,  keyword,  offset );
    return asyncCall( "YunpanSearch", "bigSearch", _reqdata, callback, timeout, trys );
  }


  /**
   * Same layout as __packBigSearch, but with five scalar arguments: the fixed 6 counts the leading
   * 5 and the five tags, with each long and int behind tag 2 and the keyword behind tag 3.
   */
  public static byte[] __packSmallSearch( long shareId, long parentId, int shareType, String keyword, int offset ) {
    MessagePacker msgPacker = new MessagePacker();
    int _packer_length = 0;
    _packer_length += 6 ;
    _packer_length += MessagePacker.sizeLong( shareId);
    _packer_length += MessagePacker.sizeLong( parentId);
    _packer_length += MessagePacker.sizeInt( shareType);
    _packer_length += MessagePacker.sizeString( keyword);
    _packer_length += MessagePacker.sizeInt( offset);
    byte[] _data_buffer = new byte[_packer_length];
    msgPacker.setOutBuffer( _data_buffer );

    msgPacker.packByte( ( byte ) 5 );
    msgPacker.packByte( ( byte ) 2 );
    msgPacker.packLong( shareId ); 
    msgPacker.packByte( ( byte ) 2 );
    msgPacker.packLong( parentId ); 
    msgPacker.packByte( ( byte ) 2 );
    msgPacker.packInt( shareType ); 
    msgPacker.packByte( ( byte ) 3 );
    msgPacker.packString( keyword );
    msgPacker.packByte( ( byte ) 2 );
    msgPacker.packInt( offset );

    return _data_buffer;
  }

  /**
   * Decodes exactly as __unpackBigSearch does, with the same return codes and the same partial
   * append to fileList on a decode error.
   */
  public static int __unpackSmallSearch( ResponseNode _response, java.util.ArrayList<FileInfo> fileList ) {
    int _ret_code = _response.getRetcode();
    if ( 0 != _ret_code ) {
      return _ret_code;
    }
    MessagePacker msgPacker = new MessagePacker();
    msgPacker.setInBuffer( _response.getRspdata());
    int ret = -90006;
    try{
      ret = msgPacker.unpackInt();
    } 
    catch ( PackException e ) {
      return -90006;
    }
    try{
      byte _peer_ver = msgPacker.unpackByte();
      if ( _peer_ver < 1 ) {
        throw new PackException( 3, "PACK_LENGTH_ERROR" );
      }
      if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 4 ) ) {
        int _vector_len = msgPacker.unpackInt();
        if ( _vector_len > 10 * 1024 * 1024 || _vector_len < 0 ) {
          throw new PackException( 3, "PACK_LENGTH_ERROR" );
        }
        fileList.ensureCapacity( _vector_len );
        for ( int i = 0; i < _vector_len; ++i ) {
          FileInfo _tmp_value = new FileInfo();
          _tmp_value.unpackData ( msgPacker );
          fileList.add( _tmp_value );
        }
      } else {
        throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
      }
    } 
    catch ( PackException e ) {
      return ( 0 == ret ) ? -90006: ret;
    }
    return ret;
  }
  /**
   * Blocks with the same defaults as bigSearch: timeout 10000, trys true.
   */
  public int smallSearch( long shareId, long parentId, int shareType, String keyword, int offset, java.util.ArrayList<FileInfo> fileList ) {
    return smallSearch( shareId,  parentId,  shareType,  keyword,  offset,  fileList, 10000, true );
  }

  public int smallSearch( long shareId, long parentId, int shareType, String keyword, int offset, java.util.ArrayList<FileInfo> fileList, int timeout, boolean trys ) {
    byte[] _reqdata = __packSmallSearch( shareId,  parentId,  shareType,  keyword,  offset );
    ResponseNode _response = invoke( "YunpanSearch", "smallSearch", _reqdata, timeout, trys );
    return __unpackSmallSearch(_response, fileList);
  }

  /**
   * Non-blocking counterpart; SmallSearchCallback decodes the reply with __unpackSmallSearch
   * before calling its process.
   */
  public boolean async_smallSearch( long shareId, long parentId, int shareType, String keyword, int offset, SmallSearchCallback callback ) {
    return async_smallSearch( shareId,  parentId,  shareType,  keyword,  offset,  callback, 10000, true );
  }

  public boolean async_smallSearch( long shareId, long parentId, int shareType, String keyword, int offset, SmallSearchCallback callback, int timeout, boolean trys ) {
    byte[] _reqdata = __packSmallSearch( shareId,  parentId,  shareType,  keyword,  offset );
    return asyncCall( "YunpanSearch", "smallSearch", _reqdata, callback, timeout, trys );
  }

}
