/*
 * Packs requests for a remote service registered as "GroupSpace", sends them, and decodes the
 * replies: directory and file listing, directory creation, moving, deletion, renaming, path
 * lookup, upload requests and download and preview links. Each operation has a static __pack
 * method, a static __unpack method and four public wrappers. The __pack method turns the arguments
 * into an exactly sized byte array. The __unpack method turns a ResponseNode into an int code and
 * fills caller-supplied holders, lists or a map. The two sync wrappers pass the packed bytes to
 * the inherited invoke and then unpack; the two async wrappers hand the bytes and a callback to
 * asyncCall. The only shared state is the lazily created instance that get() returns.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.fileoptstruct.FileUploadBaseInfo;
import com.belrebex.protocol.fileoptstruct.FileUploadInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceDirInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceFileInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpacePathInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Declares no instance fields of its own; transport comes from RpcClient through invoke and
 * asyncCall, so the one instance from get() can serve all callers.
 */
public class GroupSpaceClient extends RpcClient
{
	/**
	 * Guards only the slow path of get(); the fast path reads the volatile field without taking
	 * this lock.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Double-checked lazy creation: a non-null instance is returned at once; otherwise the lock is
	 * taken and the field is read again. Two threads that both pass the first check therefore
	 * still build only one client, because the second of them sees the first one's instance under
	 * the lock.
	 */
	public static GroupSpaceClient get()
	{
		if( uniqInstance != null )
		{
			return uniqInstance;
		}
		uniqLock_.lock();
		if( uniqInstance != null )
		{
			// The lock is released on this early return as well; without that, a thread that
			// passed the first check at the same moment would stay blocked at lock().
			uniqLock_.unlock();
			return uniqInstance;
		}
		uniqInstance = new GroupSpaceClient();
		uniqLock_.unlock();
		return uniqInstance;
	}
	/**
	 * The unlocked read in get() relies on this field being volatile, so that under the Java
	 * memory model a thread that sees a non-null reference also sees a fully constructed client.
	 */
	private static volatile GroupSpaceClient uniqInstance = null;


	/**
	 * Wire layout: a leading field-count byte (3 here), then one type tag byte per argument
	 * followed by its value. The constant 4 is that count byte plus three tag bytes, and
	 * sizeOfLong and sizeOfString size the values, so the array is filled exactly. Adding or
	 * reordering an argument means changing the count byte, the constant and the put sequence
	 * together, and the order must match what the server reads.
	 */
	public static byte[] __packGetData( long spaceId, String paginationKey, long dirId )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 4 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)3 );
		// Throughout this class, tag 2 is written before every putLong and tag 3 before every
		// putString.
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		return __data;
	};
	/**
	 * Returns one of three kinds of code: the transport retcode when it is non-zero, the service's
	 * own leading int from the body, or -90006 when the body cannot be decoded and the service
	 * code is zero. Decoded entries are appended to dirList and fileList. Neither list is cleared
	 * first, so any earlier contents stay ahead of the new entries.
	 */
	public static int __unpackGetData( com.belrebex.base.component.aace.model.ResponseNode __n, ArrayList<GroupSpaceDirInfo> dirList, ArrayList<GroupSpaceFileInfo> fileList )
	{
		int __u;
		int __r = __n.getRetcode();
		// A non-zero retcode returns before any body byte is read, so the output lists are left
		// untouched.
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			// The service code is read before any field, so that it can still be reported if
			// decoding fails later.
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			// Without even that int there is no service code to fall back on, so the fixed -90006
			// is returned.
			return -90006;
		}
		try
		{
			// The response's field count must cover both lists; a smaller count is treated as a
			// length error. A larger count passes, and any trailing fields are left unread.
			if( __packer.unpackByte() < 2 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			// Each list must open with a type tag matching 4, the same tag this class writes
			// before lists in its requests.
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)4 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			int __count = __packer.unpackInt();
			// Counts are capped at 10 * 1024 * 1024 = 10485760 and must not be negative, so a
			// corrupt count cannot drive ensureCapacity into a huge allocation. For example, a
			// count of 20000000 throws here instead of reserving space.
			if( __count > 10 * 1024 * 1024 || __count < 0 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			// ensureCapacity only reserves room. Items are still added one by one, so if decoding
			// fails partway, the items already decoded stay in dirList.
			dirList.ensureCapacity( __count );
			for( int __i = 0; __i < __count; ++ __i )
			{
				GroupSpaceDirInfo __item = new GroupSpaceDirInfo();
				// Each GroupSpaceDirInfo reads its own fields from the shared packer, which moves
				// the read position on to the next item and then to the file list.
				__item.unpackData( __packer );
				dirList.add( __item );
			}
			// The file list follows straight after the directories and its tag is checked
			// separately. A body that ends after the directory list therefore fails here, with
			// dirList already filled.
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)4 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			int __fileCount = __packer.unpackInt();
			if( __fileCount > 10 * 1024 * 1024 || __fileCount < 0 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			fileList.ensureCapacity( __fileCount );
			for( int __i = 0; __i < __fileCount; ++ __i )
			{
				GroupSpaceFileInfo __fileItem = new GroupSpaceFileInfo();
				__fileItem.unpackData( __packer );
				fileList.add( __fileItem );
			}
			// On success the service code is returned unchanged; it may be non-zero even though
			// both lists were filled.
			return __u;
		}
		catch( PackException e )
		{
			// A decoding failure after a non-zero service code reports that code and hides the
			// PackException; only a zero code turns into -90006. In both cases, entries added
			// before the failure remain in the lists.
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * (同步)
	 */
	public int getData( long spaceId, String paginationKey, long dirId, ArrayList<GroupSpaceDirInfo> dirList, ArrayList<GroupSpaceFileInfo> fileList )
	{
		// Blocks in invoke and then decodes the ResponseNode it returns. Every short overload in
		// this class uses timeout 10000 and free true, the values the long overloads let the
		// caller choose.
		byte[] __d = __packGetData( spaceId, paginationKey, dirId );
		ResponseNode __n = invoke( "GroupSpace", "getData", __d, 10000, true );
		return __unpackGetData( __n, dirList, fileList );
	};

	/**
	 * (同步)
	 */
	public int getData( long spaceId, String paginationKey, long dirId, ArrayList<GroupSpaceDirInfo> dirList, ArrayList<GroupSpaceFileInfo> fileList, int timeout, boolean free )
	{
		byte[] __d = __packGetData( spaceId, paginationKey, dirId );
		// The method-name string must equal the name the server registers. It is the only thing
		// that separates this call from getDirs, whose request bytes are built the same way.
		ResponseNode __n = invoke( "GroupSpace", "getData", __d, timeout, free );
		return __unpackGetData( __n, dirList, fileList );
	};

	/**
	 * (异步)
	 */
	public boolean async_getData( long spaceId, String paginationKey, long dirId, GetDataCallback cb )
	{
		byte[] __d = __packGetData( spaceId, paginationKey, dirId );
		// Returns only whether asyncCall accepted the request. This method does no unpacking; what
		// reaches cb is left to asyncCall and the callback type.
		return asyncCall( "GroupSpace", "getData", __d, cb, 10000, true );
	}

	/**
	 * (异步)
	 */
	public boolean async_getData( long spaceId, String paginationKey, long dirId, GetDataCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packGetData( spaceId, paginationKey, dirId );
		return asyncCall( "GroupSpace", "getData", __d, cb, timeout, free );
	}


	/**
	 * Byte for byte the same layout as __packGetData; the two requests differ only in the method
	 * name passed to invoke or asyncCall.
	 */
	public static byte[] __packGetDirs( long spaceId, String paginationKey, long dirId )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 4 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)3 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		return __data;
	};
	/**
	 * Needs at least one field, a single directory list. The cap, the partial-fill behaviour and
	 * the choice of return code work as in __unpackGetData.
	 */
	public static int __unpackGetDirs( com.belrebex.base.component.aace.model.ResponseNode __n, ArrayList<GroupSpaceDirInfo> dirList )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)4 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			int __count = __packer.unpackInt();
			if( __count > 10 * 1024 * 1024 || __count < 0 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			dirList.ensureCapacity( __count );
			for( int __i = 0; __i < __count; ++ __i )
			{
				GroupSpaceDirInfo __item = new GroupSpaceDirInfo();
				__item.unpackData( __packer );
				dirList.add( __item );
			}
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 获取目录下的目录列表 (同步)
	 */
	public int getDirs( long spaceId, String paginationKey, long dirId, ArrayList<GroupSpaceDirInfo> dirList )
	{
		// dirList is appended to in place, so reusing one list across paginated calls collects all
		// pages in call order.
		byte[] __d = __packGetDirs( spaceId, paginationKey, dirId );
		ResponseNode __n = invoke( "GroupSpace", "getDirs", __d, 10000, true );
		return __unpackGetDirs( __n, dirList );
	};

	/**
	 * 获取目录下的目录列表 (同步)
	 */
	public int getDirs( long spaceId, String paginationKey, long dirId, ArrayList<GroupSpaceDirInfo> dirList, int timeout, boolean free )
	{
		byte[] __d = __packGetDirs( spaceId, paginationKey, dirId );
		ResponseNode __n = invoke( "GroupSpace", "getDirs", __d, timeout, free );
		return __unpackGetDirs( __n, dirList );
	};

	/**
	 * 获取目录下的目录列表 (异步)
	 */
	public boolean async_getDirs( long spaceId, String paginationKey, long dirId, GetDirsCallback cb )
	{
		byte[] __d = __packGetDirs( spaceId, paginationKey, dirId );
		return asyncCall( "GroupSpace", "getDirs", __d, cb, 10000, true );
	}

	/**
	 * 获取目录下的目录列表 (异步)
	 */
	public boolean async_getDirs( long spaceId, String paginationKey, long dirId, GetDirsCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packGetDirs( spaceId, paginationKey, dirId );
		return asyncCall( "GroupSpace", "getDirs", __d, cb, timeout, free );
	}


	/**
	 * Four fields, so the count byte is 4 and the constant is 5 (one count byte plus four tags);
	 * name is written last, after dirId.
	 */
	public static byte[] __packAddDir( long spaceId, String paginationKey, long dirId, String name )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 5 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId ) + MessagePacker.sizeOfString( name ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		__packer.putByte( (byte)3 );
		__packer.putString( name );
		return __data;
	};
	/**
	 * The single returned field must carry tag 2, the tag this class pairs with longs, and its
	 * value goes into id. On any failure or non-zero retcode, id keeps its earlier value, so only
	 * the return code tells whether id was set.
	 */
	public static int __unpackAddDir( com.belrebex.base.component.aace.model.ResponseNode __n, LongHolder id )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			// A field whose tag does not match 2 raises a type-match error and is not read as a
			// long.
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)2 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			id.set( __packer.unpackLong() );
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 添加目录 (同步)
	 */
	public int addDir( long spaceId, String paginationKey, long dirId, String name, LongHolder id )
	{
		byte[] __d = __packAddDir( spaceId, paginationKey, dirId, name );
		ResponseNode __n = invoke( "GroupSpace", "addDir", __d, 10000, true );
		// The decoded id reaches the caller only through the LongHolder; the int result is purely
		// a status code.
		return __unpackAddDir( __n, id );
	};

	/**
	 * 添加目录 (同步)
	 */
	public int addDir( long spaceId, String paginationKey, long dirId, String name, LongHolder id, int timeout, boolean free )
	{
		byte[] __d = __packAddDir( spaceId, paginationKey, dirId, name );
		ResponseNode __n = invoke( "GroupSpace", "addDir", __d, timeout, free );
		return __unpackAddDir( __n, id );
	};

	/**
	 * 添加目录 (异步)
	 */
	public boolean async_addDir( long spaceId, String paginationKey, long dirId, String name, AddDirCallback cb )
	{
		byte[] __d = __packAddDir( spaceId, paginationKey, dirId, name );
		return asyncCall( "GroupSpace", "addDir", __d, cb, 10000, true );
	}

	/**
	 * 添加目录 (异步)
	 */
	public boolean async_addDir( long spaceId, String paginationKey, long dirId, String name, AddDirCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packAddDir( spaceId, paginationKey, dirId, name );
		return asyncCall( "GroupSpace", "addDir", __d, cb, timeout, free );
	}


	/**
	 * The size is computed in a first pass that the write pass below must mirror. The fixed part,
	 * 9, is the count byte, four single-tag fields and two list fields of two tag bytes each (list
	 * tag 4 plus element tag 2). Each list then adds 1 byte when null, or otherwise sizeOfInt of
	 * its size plus sizeOfLong of each element.
	 */
	public static byte[] __packMoveData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds, long toDirId )
	{
		MessagePacker __packer = new MessagePacker();
		int __len = 9 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId );
		// A null list costs one byte, matching the single zero byte written in its place below. An
		// empty non-null list costs sizeOfInt(0) instead.
		if( fileIdList == null )
		{
			__len += 1;
		}
		else
		{
			__len += MessagePacker.sizeOfInt( fileIdList.size() );
			for( int __i = 0; __i < fileIdList.size(); ++ __i )
			{
				// Each element value is passed to sizeOfLong, so the total can depend on the
				// values; a null element fails on auto-unboxing before anything is written.
				__len += MessagePacker.sizeOfLong( fileIdList.get( __i ) );
			}
		}
		if( dirIds == null )
		{
			__len += 1;
		}
		else
		{
			__len += MessagePacker.sizeOfInt( dirIds.size() );
			for( int __i = 0; __i < dirIds.size(); ++ __i )
			{
				__len += MessagePacker.sizeOfLong( dirIds.get( __i ) );
			}
		}
		// toDirId is sized after the lists because it is written after them.
		__len += MessagePacker.sizeOfLong( toDirId );
		byte[] __data = new byte[ __len ];
		__packer.setOutputBuffer( __data );
		// The count byte is 6: spaceId, paginationKey, dirId, the two lists and toDirId.
		__packer.putByte( (byte)6 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		// List header: tag 4, then the element tag 2, then the count and the elements.
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		if( fileIdList == null )
		{
			// A null list is sent as one zero byte where the count would go.
			__packer.putByte( (byte)0 );
		}
		else
		{
			__packer.putInt( fileIdList.size() );
			for( int __i = 0; __i < fileIdList.size(); ++ __i )
			{
				__packer.putLong( fileIdList.get( __i ) );
			}
		}
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		if( dirIds == null )
		{
			__packer.putByte( (byte)0 );
		}
		else
		{
			__packer.putInt( dirIds.size() );
			for( int __i = 0; __i < dirIds.size(); ++ __i )
			{
				__packer.putLong( dirIds.get( __i ) );
			}
		}
		__packer.putByte( (byte)2 );
		__packer.putLong( toDirId );
		return __data;
	};
	/**
	 * Reads only the leading service code and ignores any later fields. It returns the retcode,
	 * that code, or -90006 when even the int is missing.
	 */
	public static int __unpackMoveData( com.belrebex.base.component.aace.model.ResponseNode __n )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		return __u;
	};


	/**
	 * 移动文件/目录 (同步)
	 */
	public int moveData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds, long toDirId )
	{
		// fileIdList and dirIds may each be null; a null list is packed as a single zero byte
		// rather than as an empty list.
		byte[] __d = __packMoveData( spaceId, paginationKey, dirId, fileIdList, dirIds, toDirId );
		ResponseNode __n = invoke( "GroupSpace", "moveData", __d, 10000, true );
		return __unpackMoveData( __n );
	};

	/**
	 * 移动文件/目录 (同步)
	 */
	public int moveData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds, long toDirId, int timeout, boolean free )
	{
		byte[] __d = __packMoveData( spaceId, paginationKey, dirId, fileIdList, dirIds, toDirId );
		ResponseNode __n = invoke( "GroupSpace", "moveData", __d, timeout, free );
		return __unpackMoveData( __n );
	};

	/**
	 * 移动文件/目录 (异步)
	 */
	public boolean async_moveData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds, long toDirId, MoveDataCallback cb )
	{
		byte[] __d = __packMoveData( spaceId, paginationKey, dirId, fileIdList, dirIds, toDirId );
		return asyncCall( "GroupSpace", "moveData", __d, cb, 10000, true );
	}

	/**
	 * 移动文件/目录 (异步)
	 */
	public boolean async_moveData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds, long toDirId, MoveDataCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packMoveData( spaceId, paginationKey, dirId, fileIdList, dirIds, toDirId );
		return asyncCall( "GroupSpace", "moveData", __d, cb, timeout, free );
	}


	/**
	 * Same layout as __packMoveData without the trailing toDirId. The constant 8 is the count
	 * byte, three single-tag fields and two list fields of two tag bytes, and each list is sized
	 * the same way.
	 */
	public static byte[] __packDelData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds )
	{
		MessagePacker __packer = new MessagePacker();
		int __len = 8 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId );
		if( fileIdList == null )
		{
			__len += 1;
		}
		else
		{
			__len += MessagePacker.sizeOfInt( fileIdList.size() );
			for( int __i = 0; __i < fileIdList.size(); ++ __i )
			{
				__len += MessagePacker.sizeOfLong( fileIdList.get( __i ) );
			}
		}
		if( dirIds == null )
		{
			__len += 1;
		}
		else
		{
			__len += MessagePacker.sizeOfInt( dirIds.size() );
			for( int __i = 0; __i < dirIds.size(); ++ __i )
			{
				__len += MessagePacker.sizeOfLong( dirIds.get( __i ) );
			}
		}
		byte[] __data = new byte[ __len ];
		__packer.setOutputBuffer( __data );
		// The count byte is 5 here because toDirId is absent.
		__packer.putByte( (byte)5 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		if( fileIdList == null )
		{
			__packer.putByte( (byte)0 );
		}
		else
		{
			__packer.putInt( fileIdList.size() );
			for( int __i = 0; __i < fileIdList.size(); ++ __i )
			{
				__packer.putLong( fileIdList.get( __i ) );
			}
		}
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		if( dirIds == null )
		{
			__packer.putByte( (byte)0 );
		}
		else
		{
			__packer.putInt( dirIds.size() );
			for( int __i = 0; __i < dirIds.size(); ++ __i )
			{
				__packer.putLong( dirIds.get( __i ) );
			}
		}
		return __data;
	};
	/**
	 * Like the other status-only decoders, reads just the leading service code.
	 */
	public static int __unpackDelData( com.belrebex.base.component.aace.model.ResponseNode __n )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		return __u;
	};


	/**
	 * 删除文件/目录 (同步)
	 */
	public int delData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds )
	{
		byte[] __d = __packDelData( spaceId, paginationKey, dirId, fileIdList, dirIds );
		ResponseNode __n = invoke( "GroupSpace", "delData", __d, 10000, true );
		// Nothing comes back beyond the int, so the status code is the only sign of the outcome.
		return __unpackDelData( __n );
	};

	/**
	 * 删除文件/目录 (同步)
	 */
	public int delData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds, int timeout, boolean free )
	{
		byte[] __d = __packDelData( spaceId, paginationKey, dirId, fileIdList, dirIds );
		ResponseNode __n = invoke( "GroupSpace", "delData", __d, timeout, free );
		return __unpackDelData( __n );
	};

	/**
	 * 删除文件/目录 (异步)
	 */
	public boolean async_delData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds, DelDataCallback cb )
	{
		byte[] __d = __packDelData( spaceId, paginationKey, dirId, fileIdList, dirIds );
		return asyncCall( "GroupSpace", "delData", __d, cb, 10000, true );
	}

	/**
	 * 删除文件/目录 (异步)
	 */
	public boolean async_delData( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIdList, ArrayList<Long> dirIds, DelDataCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packDelData( spaceId, paginationKey, dirId, fileIdList, dirIds );
		return asyncCall( "GroupSpace", "delData", __d, cb, timeout, free );
	}


	/**
	 * Same shape as __packAddDir (count 4, constant 5), with fileId in the third slot; only the
	 * method name tells the server which operation is meant.
	 */
	public static byte[] __packModifyFileName( long spaceId, String paginationKey, long fileId, String name )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 5 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( fileId ) + MessagePacker.sizeOfString( name ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( fileId );
		__packer.putByte( (byte)3 );
		__packer.putString( name );
		return __data;
	};
	/**
	 * Status-only decoding, like __unpackMoveData.
	 */
	public static int __unpackModifyFileName( com.belrebex.base.component.aace.model.ResponseNode __n )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		return __u;
	};


	/**
	 * 修改文件名 (同步)
	 */
	public int modifyFileName( long spaceId, String paginationKey, long fileId, String name )
	{
		byte[] __d = __packModifyFileName( spaceId, paginationKey, fileId, name );
		ResponseNode __n = invoke( "GroupSpace", "modifyFileName", __d, 10000, true );
		return __unpackModifyFileName( __n );
	};

	/**
	 * 修改文件名 (同步)
	 */
	public int modifyFileName( long spaceId, String paginationKey, long fileId, String name, int timeout, boolean free )
	{
		byte[] __d = __packModifyFileName( spaceId, paginationKey, fileId, name );
		ResponseNode __n = invoke( "GroupSpace", "modifyFileName", __d, timeout, free );
		return __unpackModifyFileName( __n );
	};

	/**
	 * 修改文件名 (异步)
	 */
	public boolean async_modifyFileName( long spaceId, String paginationKey, long fileId, String name, ModifyFileNameCallback cb )
	{
		byte[] __d = __packModifyFileName( spaceId, paginationKey, fileId, name );
		return asyncCall( "GroupSpace", "modifyFileName", __d, cb, 10000, true );
	}

	/**
	 * 修改文件名 (异步)
	 */
	public boolean async_modifyFileName( long spaceId, String paginationKey, long fileId, String name, ModifyFileNameCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packModifyFileName( spaceId, paginationKey, fileId, name );
		return asyncCall( "GroupSpace", "modifyFileName", __d, cb, timeout, free );
	}


	/**
	 * For the same arguments this produces the same bytes as __packAddDir; only the method name
	 * sent with them differs.
	 */
	public static byte[] __packModifyDirName( long spaceId, String paginationKey, long dirId, String name )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 5 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId ) + MessagePacker.sizeOfString( name ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		__packer.putByte( (byte)3 );
		__packer.putString( name );
		return __data;
	};
	/**
	 * Status-only decoding, like __unpackMoveData.
	 */
	public static int __unpackModifyDirName( com.belrebex.base.component.aace.model.ResponseNode __n )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		return __u;
	};


	/**
	 * 修改文件夹名 (同步)
	 */
	public int modifyDirName( long spaceId, String paginationKey, long dirId, String name )
	{
		byte[] __d = __packModifyDirName( spaceId, paginationKey, dirId, name );
		ResponseNode __n = invoke( "GroupSpace", "modifyDirName", __d, 10000, true );
		return __unpackModifyDirName( __n );
	};

	/**
	 * 修改文件夹名 (同步)
	 */
	public int modifyDirName( long spaceId, String paginationKey, long dirId, String name, int timeout, boolean free )
	{
		byte[] __d = __packModifyDirName( spaceId, paginationKey, dirId, name );
		ResponseNode __n = invoke( "GroupSpace", "modifyDirName", __d, timeout, free );
		return __unpackModifyDirName( __n );
	};

	/**
	 * 修改文件夹名 (异步)
	 */
	public boolean async_modifyDirName( long spaceId, String paginationKey, long dirId, String name, ModifyDirNameCallback cb )
	{
		byte[] __d = __packModifyDirName( spaceId, paginationKey, dirId, name );
		return asyncCall( "GroupSpace", "modifyDirName", __d, cb, 10000, true );
	}

	/**
	 * 修改文件夹名 (异步)
	 */
	public boolean async_modifyDirName( long spaceId, String paginationKey, long dirId, String name, ModifyDirNameCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packModifyDirName( spaceId, paginationKey, dirId, name );
		return asyncCall( "GroupSpace", "modifyDirName", __d, cb, timeout, free );
	}


	/**
	 * One of two requests without paginationKey (uploadEnd is the other): two long fields, so
	 * count 2 and constant 3, the count byte plus two tags.
	 */
	public static byte[] __packGetDirPath( long spaceId, long dirId )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 3 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfLong( dirId ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)2 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		return __data;
	};
	/**
	 * Appends GroupSpacePathInfo entries to infoList in the order the server sent them, under the
	 * same cap and return-code rules as the directory-list decoders.
	 */
	public static int __unpackGetDirPath( com.belrebex.base.component.aace.model.ResponseNode __n, ArrayList<GroupSpacePathInfo> infoList )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)4 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			int __count = __packer.unpackInt();
			if( __count > 10 * 1024 * 1024 || __count < 0 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			infoList.ensureCapacity( __count );
			for( int __i = 0; __i < __count; ++ __i )
			{
				GroupSpacePathInfo __item = new GroupSpacePathInfo();
				__item.unpackData( __packer );
				infoList.add( __item );
			}
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 获取某文件(或目录)所在路径 (同步)
	 */
	public int getDirPath( long spaceId, long dirId, ArrayList<GroupSpacePathInfo> infoList )
	{
		byte[] __d = __packGetDirPath( spaceId, dirId );
		ResponseNode __n = invoke( "GroupSpace", "getDirPath", __d, 10000, true );
		// infoList is not cleared, so a reused list keeps earlier entries ahead of this path.
		return __unpackGetDirPath( __n, infoList );
	};

	/**
	 * 获取某文件(或目录)所在路径 (同步)
	 */
	public int getDirPath( long spaceId, long dirId, ArrayList<GroupSpacePathInfo> infoList, int timeout, boolean free )
	{
		byte[] __d = __packGetDirPath( spaceId, dirId );
		ResponseNode __n = invoke( "GroupSpace", "getDirPath", __d, timeout, free );
		return __unpackGetDirPath( __n, infoList );
	};

	/**
	 * 获取某文件(或目录)所在路径 (异步)
	 */
	public boolean async_getDirPath( long spaceId, long dirId, GetDirPathCallback cb )
	{
		byte[] __d = __packGetDirPath( spaceId, dirId );
		return asyncCall( "GroupSpace", "getDirPath", __d, cb, 10000, true );
	}

	/**
	 * 获取某文件(或目录)所在路径 (异步)
	 */
	public boolean async_getDirPath( long spaceId, long dirId, GetDirPathCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packGetDirPath( spaceId, dirId );
		return asyncCall( "GroupSpace", "getDirPath", __d, cb, timeout, free );
	}


	/**
	 * The elements are structures rather than longs, so the element tag is 6. Each element reports
	 * its own byte length through size() and writes itself through packData, and the two must
	 * agree for the precomputed array to match what is written. The constant 6 is the count byte,
	 * three single tags and two list tag bytes.
	 */
	public static byte[] __packReadyUpload( long spaceId, String paginationKey, long dirId, ArrayList<FileUploadBaseInfo> uploadList )
	{
		MessagePacker __packer = new MessagePacker();
		int __len = 6 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId );
		if( uploadList == null )
		{
			__len += 1;
		}
		else
		{
			__len += MessagePacker.sizeOfInt( uploadList.size() );
			for( int __i = 0; __i < uploadList.size(); ++ __i )
			{
				// A null element throws here on the size() call, before the array is even
				// allocated.
				__len += uploadList.get( __i ).size();
			}
		}
		byte[] __data = new byte[ __len ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)6 );
		if( uploadList == null )
		{
			__packer.putByte( (byte)0 );
		}
		else
		{
			__packer.putInt( uploadList.size() );
			for( int __i = 0; __i < uploadList.size(); ++ __i )
			{
				// Each element writes into the same packer, continuing from where the previous one
				// ended.
				uploadList.get( __i ).packData( __packer );
			}
		}
		return __data;
	};
	/**
	 * Decodes FileUploadInfo entries, a different type from the FileUploadBaseInfo that was sent,
	 * and appends them to outUploadList under the usual count cap.
	 */
	public static int __unpackReadyUpload( com.belrebex.base.component.aace.model.ResponseNode __n, ArrayList<FileUploadInfo> outUploadList )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)4 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			int __count = __packer.unpackInt();
			if( __count > 10 * 1024 * 1024 || __count < 0 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			outUploadList.ensureCapacity( __count );
			for( int __i = 0; __i < __count; ++ __i )
			{
				FileUploadInfo __item = new FileUploadInfo();
				__item.unpackData( __packer );
				outUploadList.add( __item );
			}
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 文件上传接口1 (同步)
	 */
	public int readyUpload( long spaceId, String paginationKey, long destDirId, ArrayList<FileUploadBaseInfo> uploadList, ArrayList<FileUploadInfo> outUploadList )
	{
		// destDirId travels in the same slot that the other requests use for dirId.
		byte[] __d = __packReadyUpload( spaceId, paginationKey, destDirId, uploadList );
		ResponseNode __n = invoke( "GroupSpace", "readyUpload", __d, 10000, true );
		return __unpackReadyUpload( __n, outUploadList );
	};

	/**
	 * 文件上传接口1 (同步)
	 */
	public int readyUpload( long spaceId, String paginationKey, long destDirId, ArrayList<FileUploadBaseInfo> uploadList, ArrayList<FileUploadInfo> outUploadList, int timeout, boolean free )
	{
		byte[] __d = __packReadyUpload( spaceId, paginationKey, destDirId, uploadList );
		ResponseNode __n = invoke( "GroupSpace", "readyUpload", __d, timeout, free );
		return __unpackReadyUpload( __n, outUploadList );
	};

	/**
	 * 文件上传接口1 (异步)
	 */
	public boolean async_readyUpload( long spaceId, String paginationKey, long destDirId, ArrayList<FileUploadBaseInfo> uploadList, ReadyUploadCallback cb )
	{
		byte[] __d = __packReadyUpload( spaceId, paginationKey, destDirId, uploadList );
		return asyncCall( "GroupSpace", "readyUpload", __d, cb, 10000, true );
	}

	/**
	 * 文件上传接口1 (异步)
	 */
	public boolean async_readyUpload( long spaceId, String paginationKey, long destDirId, ArrayList<FileUploadBaseInfo> uploadList, ReadyUploadCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packReadyUpload( spaceId, paginationKey, destDirId, uploadList );
		return asyncCall( "GroupSpace", "readyUpload", __d, cb, timeout, free );
	}


	/**
	 * Count 3. The constant 5 covers the count byte, three tags and one byte for the boolean,
	 * which no sizeOf call accounts for. Tag 1 is written before the boolean.
	 */
	public static byte[] __packUploadEnd( long spaceId, long fileId, boolean force )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 5 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfLong( fileId ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)3 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)2 );
		__packer.putLong( fileId );
		__packer.putByte( (byte)1 );
		__packer.putBoolean( force );
		return __data;
	};
	/**
	 * The single field must carry tag 3, the tag this class pairs with strings, and is stored in
	 * url. On any failure, url keeps its previous value.
	 */
	public static int __unpackUploadEnd( com.belrebex.base.component.aace.model.ResponseNode __n, StringHolder url )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)3 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			url.set( __packer.unpackString() );
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 文件上传接口2 (同步)
	 */
	public int uploadEnd( long spaceId, long fileId, boolean force, StringHolder url )
	{
		byte[] __d = __packUploadEnd( spaceId, fileId, force );
		ResponseNode __n = invoke( "GroupSpace", "uploadEnd", __d, 10000, true );
		// The client only packs force; nothing here reads it or branches on it.
		return __unpackUploadEnd( __n, url );
	};

	/**
	 * 文件上传接口2 (同步)
	 */
	public int uploadEnd( long spaceId, long fileId, boolean force, StringHolder url, int timeout, boolean free )
	{
		byte[] __d = __packUploadEnd( spaceId, fileId, force );
		ResponseNode __n = invoke( "GroupSpace", "uploadEnd", __d, timeout, free );
		return __unpackUploadEnd( __n, url );
	};

	/**
	 * 文件上传接口2 (异步)
	 */
	public boolean async_uploadEnd( long spaceId, long fileId, boolean force, UploadEndCallback cb )
	{
		byte[] __d = __packUploadEnd( spaceId, fileId, force );
		return asyncCall( "GroupSpace", "uploadEnd", __d, cb, 10000, true );
	}

	/**
	 * 文件上传接口2 (异步)
	 */
	public boolean async_uploadEnd( long spaceId, long fileId, boolean force, UploadEndCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packUploadEnd( spaceId, fileId, force );
		return asyncCall( "GroupSpace", "uploadEnd", __d, cb, timeout, free );
	}


	/**
	 * Six scalar fields: count 6 and constant 7, with size and ts packed as longs between dirId
	 * and path.
	 */
	public static byte[] __packUploadOtherFile( long spaceId, String paginationKey, long dirId, long size, long ts, String path )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 7 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId ) + MessagePacker.sizeOfLong( size ) + MessagePacker.sizeOfLong( ts ) + MessagePacker.sizeOfString( path ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)6 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		__packer.putByte( (byte)2 );
		__packer.putLong( size );
		__packer.putByte( (byte)2 );
		__packer.putLong( ts );
		__packer.putByte( (byte)3 );
		__packer.putString( path );
		return __data;
	};
	/**
	 * Same decoding as __unpackAddDir: a single long tagged 2 goes into id.
	 */
	public static int __unpackUploadOtherFile( com.belrebex.base.component.aace.model.ResponseNode __n, LongHolder id )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)2 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			id.set( __packer.unpackLong() );
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 上传其他文件 (同步)
	 */
	public int uploadOtherFile( long spaceId, String paginationKey, long dirId, long size, long ts, String path, LongHolder id )
	{
		byte[] __d = __packUploadOtherFile( spaceId, paginationKey, dirId, size, ts, path );
		ResponseNode __n = invoke( "GroupSpace", "uploadOtherFile", __d, 10000, true );
		return __unpackUploadOtherFile( __n, id );
	};

	/**
	 * 上传其他文件 (同步)
	 */
	public int uploadOtherFile( long spaceId, String paginationKey, long dirId, long size, long ts, String path, LongHolder id, int timeout, boolean free )
	{
		byte[] __d = __packUploadOtherFile( spaceId, paginationKey, dirId, size, ts, path );
		ResponseNode __n = invoke( "GroupSpace", "uploadOtherFile", __d, timeout, free );
		return __unpackUploadOtherFile( __n, id );
	};

	/**
	 * 上传其他文件 (异步)
	 */
	public boolean async_uploadOtherFile( long spaceId, String paginationKey, long dirId, long size, long ts, String path, UploadOtherFileCallback cb )
	{
		byte[] __d = __packUploadOtherFile( spaceId, paginationKey, dirId, size, ts, path );
		return asyncCall( "GroupSpace", "uploadOtherFile", __d, cb, 10000, true );
	}

	/**
	 * 上传其他文件 (异步)
	 */
	public boolean async_uploadOtherFile( long spaceId, String paginationKey, long dirId, long size, long ts, String path, UploadOtherFileCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packUploadOtherFile( spaceId, paginationKey, dirId, size, ts, path );
		return asyncCall( "GroupSpace", "uploadOtherFile", __d, cb, timeout, free );
	}


	/**
	 * A list followed by scalars: 8 is the count byte, five single tags (spaceId, paginationKey,
	 * dirId, ts, path) and two list tag bytes. ts and path are sized after the list because they
	 * are written after it.
	 */
	public static byte[] __packUploadOtherFiles( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIds, long ts, String path )
	{
		MessagePacker __packer = new MessagePacker();
		int __len = 8 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( dirId );
		if( fileIds == null )
		{
			__len += 1;
		}
		else
		{
			__len += MessagePacker.sizeOfInt( fileIds.size() );
			for( int __i = 0; __i < fileIds.size(); ++ __i )
			{
				__len += MessagePacker.sizeOfLong( fileIds.get( __i ) );
			}
		}
		__len += MessagePacker.sizeOfLong( ts );
		__len += MessagePacker.sizeOfString( path );
		byte[] __data = new byte[ __len ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)6 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( dirId );
		__packer.putByte( (byte)4 );
		__packer.putByte( (byte)2 );
		// As in the other list packers, null becomes one zero byte, and this matches the extra
		// byte counted above.
		if( fileIds == null )
		{
			__packer.putByte( (byte)0 );
		}
		else
		{
			__packer.putInt( fileIds.size() );
			for( int __i = 0; __i < fileIds.size(); ++ __i )
			{
				__packer.putLong( fileIds.get( __i ) );
			}
		}
		__packer.putByte( (byte)2 );
		__packer.putLong( ts );
		__packer.putByte( (byte)3 );
		__packer.putString( path );
		return __data;
	};
	/**
	 * Decodes a map. The field tag must match 5, followed by a capped count of pairs, each read as
	 * two longs. No capacity is reserved because a TreeMap has none to reserve.
	 */
	public static int __unpackUploadOtherFiles( com.belrebex.base.component.aace.model.ResponseNode __n,  java.util.TreeMap<Long, Long> dictIds )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)5 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			int __count = __packer.unpackInt();
			if( __count > 10 * 1024 * 1024 || __count < 0 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			for( int __i = 0; __i < __count; ++ __i )
			{
				// Java evaluates arguments left to right, so the first long of each pair is the
				// key and the second is the value. A repeated key overwrites the earlier value, so
				// dictIds can end up with fewer new entries than the count, and existing entries
				// with the same keys are replaced.
				dictIds.put( new Long( __packer.unpackLong() ), new Long( __packer.unpackLong() ));
			}
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 上传其他文件 (同步)
	 */
	public int uploadOtherFiles( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIds, long ts, String path, java.util.TreeMap<Long, Long> dictIds )
	{
		// dictIds is filled in place. Being a TreeMap, it orders keys ascending regardless of the
		// order the server sent them in.
		byte[] __d = __packUploadOtherFiles( spaceId, paginationKey, dirId, fileIds, ts, path );
		ResponseNode __n = invoke( "GroupSpace", "uploadOtherFiles", __d, 10000, true );
		return __unpackUploadOtherFiles( __n, dictIds );
	};

	/**
	 * 上传其他文件 (同步)
	 */
	public int uploadOtherFiles( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIds, long ts, String path, java.util.TreeMap<Long, Long> dictIds, int timeout, boolean free )
	{
		byte[] __d = __packUploadOtherFiles( spaceId, paginationKey, dirId, fileIds, ts, path );
		ResponseNode __n = invoke( "GroupSpace", "uploadOtherFiles", __d, timeout, free );
		return __unpackUploadOtherFiles( __n, dictIds );
	};

	/**
	 * 上传其他文件 (异步)
	 */
	public boolean async_uploadOtherFiles( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIds, long ts, String path, UploadOtherFilesCallback cb )
	{
		byte[] __d = __packUploadOtherFiles( spaceId, paginationKey, dirId, fileIds, ts, path );
		return asyncCall( "GroupSpace", "uploadOtherFiles", __d, cb, 10000, true );
	}

	/**
	 * 上传其他文件 (异步)
	 */
	public boolean async_uploadOtherFiles( long spaceId, String paginationKey, long dirId, ArrayList<Long> fileIds, long ts, String path, UploadOtherFilesCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packUploadOtherFiles( spaceId, paginationKey, dirId, fileIds, ts, path );
		return asyncCall( "GroupSpace", "uploadOtherFiles", __d, cb, timeout, free );
	}


	/**
	 * For the same arguments this produces the same bytes as __packGetPreviewUrl: count 3 and
	 * constant 4, one count byte plus three tags.
	 */
	public static byte[] __packGetDownUrl( long spaceId, String paginationKey, long fileId )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 4 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( fileId ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)3 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( fileId );
		return __data;
	};
	/**
	 * Same decoding as __unpackUploadEnd: a single string tagged 3 goes into url.
	 */
	public static int __unpackGetDownUrl( com.belrebex.base.component.aace.model.ResponseNode __n, StringHolder url )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)3 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			url.set( __packer.unpackString() );
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 获取下载链接 (同步)
	 */
	public int getDownUrl( long spaceId, String paginationKey, long fileId, StringHolder url )
	{
		byte[] __d = __packGetDownUrl( spaceId, paginationKey, fileId );
		ResponseNode __n = invoke( "GroupSpace", "getDownUrl", __d, 10000, true );
		// A non-zero retcode returns before url is touched, so url's earlier value can remain
		// after a failed call.
		return __unpackGetDownUrl( __n, url );
	};

	/**
	 * 获取下载链接 (同步)
	 */
	public int getDownUrl( long spaceId, String paginationKey, long fileId, StringHolder url, int timeout, boolean free )
	{
		byte[] __d = __packGetDownUrl( spaceId, paginationKey, fileId );
		ResponseNode __n = invoke( "GroupSpace", "getDownUrl", __d, timeout, free );
		return __unpackGetDownUrl( __n, url );
	};

	/**
	 * 获取下载链接 (异步)
	 */
	public boolean async_getDownUrl( long spaceId, String paginationKey, long fileId, GetDownUrlCallback cb )
	{
		byte[] __d = __packGetDownUrl( spaceId, paginationKey, fileId );
		return asyncCall( "GroupSpace", "getDownUrl", __d, cb, 10000, true );
	}

	/**
	 * 获取下载链接 (异步)
	 */
	public boolean async_getDownUrl( long spaceId, String paginationKey, long fileId, GetDownUrlCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packGetDownUrl( spaceId, paginationKey, fileId );
		return asyncCall( "GroupSpace", "getDownUrl", __d, cb, timeout, free );
	}


	/**
	 * Only the method name sent with these bytes separates this request from getDownUrl.
	 */
	public static byte[] __packGetPreviewUrl( long spaceId, String paginationKey, long fileId )
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __data = new byte[ 4 + MessagePacker.sizeOfLong( spaceId ) + MessagePacker.sizeOfString( paginationKey ) + MessagePacker.sizeOfLong( fileId ) ];
		__packer.setOutputBuffer( __data );
		__packer.putByte( (byte)3 );
		__packer.putByte( (byte)2 );
		__packer.putLong( spaceId );
		__packer.putByte( (byte)3 );
		__packer.putString( paginationKey );
		__packer.putByte( (byte)2 );
		__packer.putLong( fileId );
		return __data;
	};
	/**
	 * Same decoding as __unpackGetDownUrl: a single string tagged 3 goes into url.
	 */
	public static int __unpackGetPreviewUrl( com.belrebex.base.component.aace.model.ResponseNode __n, StringHolder url )
	{
		int __u;
		int __r = __n.getRetcode();
		if( __r != 0 )
		{
			return __r;
		}
		MessagePacker __packer = new MessagePacker();
		__packer.setInputBuffer( __n.getRspdata() );
		try
		{
			__u = __packer.unpackInt();
		}
		catch( PackException e )
		{
			return -90006;
		}
		try
		{
			if( __packer.unpackByte() < 1 )
			{
				throw new PackException( 3, 
						"PACK_LENGTH_ERROR" );
			}
			if( !MessagePacker.matchType( __packer.unpackFieldType().baseType, (byte)3 ) ) 
			{
				throw new PackException( 5, 
						"PACK_TYPEMATCH_ERROR" );
			}
			url.set( __packer.unpackString() );
			return __u;
		}
		catch( PackException e )
		{
			return __u != 0 ? __u : -90006;
		}
	};


	/**
	 * 获取预览链接 (同步)
	 */
	public int getPreviewUrl( long spaceId, String paginationKey, long fileId, StringHolder url )
	{
		byte[] __d = __packGetPreviewUrl( spaceId, paginationKey, fileId );
		ResponseNode __n = invoke( "GroupSpace", "getPreviewUrl", __d, 10000, true );
		// As with getDownUrl, url is set only when decoding gets as far as the string field.
		return __unpackGetPreviewUrl( __n, url );
	};

	/**
	 * 获取预览链接 (同步)
	 */
	public int getPreviewUrl( long spaceId, String paginationKey, long fileId, StringHolder url, int timeout, boolean free )
	{
		byte[] __d = __packGetPreviewUrl( spaceId, paginationKey, fileId );
		ResponseNode __n = invoke( "GroupSpace", "getPreviewUrl", __d, timeout, free );
		return __unpackGetPreviewUrl( __n, url );
	};

	/**
	 * 获取预览链接 (异步)
	 */
	public boolean async_getPreviewUrl( long spaceId, String paginationKey, long fileId, GetPreviewUrlCallback cb )
	{
		byte[] __d = __packGetPreviewUrl( spaceId, paginationKey, fileId );
		return asyncCall( "GroupSpace", "getPreviewUrl", __d, cb, 10000, true );
	}

	/**
	 * 获取预览链接 (异步)
	 */
	public boolean async_getPreviewUrl( long spaceId, String paginationKey, long fileId, GetPreviewUrlCallback cb, int timeout, boolean free )
	{
		byte[] __d = __packGetPreviewUrl( spaceId, paginationKey, fileId );
		return asyncCall( "GroupSpace", "getPreviewUrl", __d, cb, timeout, free );
	}

}
