/*
 * Holds one file search hit and converts it to and from the packed wire form used by the search
 * client. packData writes a version byte, then a type tag and a value for each of ten fields in a
 * fixed order. size predicts exactly those bytes so a caller can allocate the buffer first.
 * unpackData reads the same order back, rejecting older peers and skipping any fields a newer peer
 * appends, and names lists the field names in that wire order.
 */
package com.belrebex.protocol.yunpansearch;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class FileInfo implements Packable {
  protected long id_;
  protected long orgId_;
  protected int shareType_;
  protected long shareId_;
  protected String name_;
  protected String fileKey_;
  protected long fileSize_;
  protected long gmtTime_;
  protected long parentId_;
  protected String uid_;


  /**
   * Builds a new list on each call, so callers may change it; the order matches the order in which
   * fields are packed and unpacked.
   */
  public static java.util.ArrayList<String> names() {
    java.util.ArrayList<String> tmpArray = new java.util.ArrayList<String> ( 10 );
    tmpArray.add( "id" );
    tmpArray.add( "orgId" );
    tmpArray.add( "shareType" );
    tmpArray.add( "shareId" );
    tmpArray.add( "name" );
    tmpArray.add( "fileKey" );
    tmpArray.add( "fileSize" );
    tmpArray.add( "gmtTime" );
    tmpArray.add( "parentId" );
    tmpArray.add( "uid" );
    return tmpArray;
  }

  public long getId() {
    return id_;
  }
  public void setId( long v ) {
    id_ = v;
  }
  public long getOrgId() {
    return orgId_;
  }
  public void setOrgId( long v ) {
    orgId_ = v;
  }
  public int getShareType() {
    return shareType_;
  }
  public void setShareType( int v ) {
    shareType_ = v;
  }
  public long getShareId() {
    return shareId_;
  }
  public void setShareId( long v ) {
    shareId_ = v;
  }
  public String getName() {
    return name_;
  }
  public void setName( String v ) {
    name_ = v;
  }
  public String getFileKey() {
    return fileKey_;
  }
  public void setFileKey( String v ) {
    fileKey_ = v;
  }
  public long getFileSize() {
    return fileSize_;
  }
  public void setFileSize( long v ) {
    fileSize_ = v;
  }
  public long getGmtTime() {
    return gmtTime_;
  }
  public void setGmtTime( long v ) {
    gmtTime_ = v;
  }
  public long getParentId() {
    return parentId_;
  }
  public void setParentId( long v ) {
    parentId_ = v;
  }
  public String getUid() {
    return uid_;
  }
  public void setUid( String v ) {
    uid_ = v;
  }


  /**
   * Must match packData byte for byte, since the packer writes into a buffer sized from this; a
   * field added there needs its own term here and one more in the starting count for its tag.
   */
  @Override
  public int size() {
    // one version byte plus one type tag per field
    int _st_length = 11;
    _st_length += MessagePacker.sizeLong( id_ );
    _st_length += MessagePacker.sizeLong( orgId_ );
    _st_length += MessagePacker.sizeInt( shareType_ );
    _st_length += MessagePacker.sizeLong( shareId_ );
    _st_length += MessagePacker.sizeString( name_ );
    _st_length += MessagePacker.sizeString( fileKey_ );
    _st_length += MessagePacker.sizeLong( fileSize_ );
    _st_length += MessagePacker.sizeLong( gmtTime_ );
    _st_length += MessagePacker.sizeLong( parentId_ );
    _st_length += MessagePacker.sizeString( uid_ );
    return _st_length;
  }

  @Override
  public void packData( MessagePacker msgPacker ) {
    // The version written equals the number of fields, ten, which is what unpackData on the other
    // side compares against.
    int _proto_ver = 10;
    msgPacker.packByte( ( byte )_proto_ver );
    // Tag 2 comes before both long and int values and tag 3 before strings; unpackData checks
    // these same tags in the same order.
    msgPacker.packByte( ( byte )2 );
    msgPacker.packLong( id_ ); 
    msgPacker.packByte( ( byte )2 );
    msgPacker.packLong( orgId_ ); 
    msgPacker.packByte( ( byte )2 );
    msgPacker.packInt( shareType_ ); 
    msgPacker.packByte( ( byte )2 );
    msgPacker.packLong( shareId_ ); 
    msgPacker.packByte( ( byte )3 );
    msgPacker.packString( name_ ); 
    msgPacker.packByte( ( byte )3 );
    msgPacker.packString( fileKey_ ); 
    msgPacker.packByte( ( byte )2 );
    msgPacker.packLong( fileSize_ ); 
    msgPacker.packByte( ( byte )2 );
    msgPacker.packLong( gmtTime_ ); 
    msgPacker.packByte( ( byte )2 );
    msgPacker.packLong( parentId_ ); 
    msgPacker.packByte( ( byte )3 );
    msgPacker.packString( uid_ ); 
  }

  @Override
  public void unpackData( MessagePacker msgPacker ) throws PackException {

    // A peer version below 10 means fewer fields than this class reads, so the record is rejected
    // rather than partly read.
    byte _peer_ver = msgPacker.unpackByte();
    if ( _peer_ver < 10 ) {
      throw new PackException( 3, "PACK_LENGTH_ERROR" );
    }
    // Each field reads its tag first and throws on a mismatch, so fields decoded before the
    // failure keep their new values and later ones stay unchanged.
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 2 ) ) {
      id_ = msgPacker.unpackLong();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 2 ) ) {
      orgId_ = msgPacker.unpackLong();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 2 ) ) {
      // shareType_ shares tag 2 with the longs but is read with unpackInt, matching the packInt
      // call in packData.
      shareType_ = msgPacker.unpackInt();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 2 ) ) {
      shareId_ = msgPacker.unpackLong();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 3 ) ) {
      name_ = msgPacker.unpackString();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 3 ) ) {
      fileKey_ = msgPacker.unpackString();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 2 ) ) {
      fileSize_ = msgPacker.unpackLong();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 2 ) ) {
      gmtTime_ = msgPacker.unpackLong();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 2 ) ) {
      parentId_ = msgPacker.unpackLong();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    if( MessagePacker.matchType( msgPacker.unpackFieldType().baseType, ( byte ) 3 ) ) {
      uid_ = msgPacker.unpackString();
    } 
    else {
      throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
    }
    // Skips fields that a newer peer appends after the ten known ones: a peer at version 12 has
    // two fields skipped here, and at version 10 the loop does not run.
    for ( int i = 10; i < _peer_ver; ++i ) {
      msgPacker.skipField();
    }
  }
}
