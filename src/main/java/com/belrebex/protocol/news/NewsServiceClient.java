/*
 * Calls four operations of a remote news service through RpcClient.invoke, each built as a pack,
 * invoke and unpack triple. A static __pack method encodes the arguments as a count byte followed
 * by a tag and a value per argument. invoke sends them by service and method name, and a static
 * __unpack method decodes the reply into the caller's object. A reply body starts with an int
 * status, then a count byte and one tagged result. get() hands out one shared client.
 */
package com.belrebex.protocol.news;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class NewsServiceClient extends RpcClient {
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile NewsServiceClient uniqInstance = null;

	/**
	 * The volatile field makes the unlocked fast path see a fully built instance, and the second
	 * check under the lock stops two threads that both saw null from creating two clients.
	 */
	public static NewsServiceClient get() {
		if (uniqInstance != null) {
			return uniqInstance;
		} else {
			uniqLock_.lock();
			if (uniqInstance != null) {
				uniqLock_.unlock();
				return uniqInstance;
			}
			uniqInstance = new NewsServiceClient();
			uniqLock_.unlock();
			return uniqInstance;
		}
	}

	/**
	 * This call has no arguments, so the request is a single zero count byte.
	 */
	public static byte[] __packListBannerNews() {
		byte[] __p = new byte[1];
		__p[0] = 0;
		return __p;

	}

	public static int __unpackListBannerNews(ResponseNode ret,
			ArrayList<SimpleNewsVO> newsList) {
		// A nonzero code from the ResponseNode is returned before the body is parsed.
		int rt = ret.getRetcode();
		if (rt != 0) {
			return rt;
		}
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(ret.getRspdata());

		try {
			// The body's first int is the service's own return code, which is returned on success.
			rt = pk.getInt();
			do {
				if (pk.getByte() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				{
					int n = pk.getInt();
					if (n > 10485760 || n < 0) {
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}
					// Results are appended to the caller's list, so existing entries stay. A null
					// list throws NullPointerException, which the PackException handler does not
					// catch.
					newsList.ensureCapacity(n);
					for (int i = 0; i < n; ++i) {
						SimpleNewsVO instance = new SimpleNewsVO();
						instance.unpackData(pk);
						newsList.add(instance);
					}
				}

				return rt;
			} while (false);

		} catch (PackException e) {
		}

		// Reached only after a decode error. A nonzero service code read earlier is returned;
		// otherwise, including when the first int could not be read, -90006 is returned.
		return rt != 0 ? rt : -90006;
	}

	public int listBannerNews(ArrayList<SimpleNewsVO> newsList) {
		// Passes 10000 as the timeout and true as isAsync to the full overload.
		return listBannerNews(newsList, 10000, true);
	}

	public int listBannerNews(ArrayList<SimpleNewsVO> newsList, int timeout,
			boolean isAsync) {
		ResponseNode ret = invoke("NewsService", "listBannerNews",
				__packListBannerNews(), timeout, isAsync);
		return __unpackListBannerNews(ret, newsList);
	}

	public static byte[] __packListNews(int skip, int take, int kind) {
		MessagePacker pk = new MessagePacker();
		// The 4 covers the count byte plus one tag per argument. Example: if sizeInt gave 4 for
		// each argument, the buffer would be 4+4+4+4 = 16 bytes.
		byte[] __p = new byte[MessagePacker.sizeInt(skip) + 4
				+ MessagePacker.sizeInt(take) + MessagePacker.sizeInt(kind)];
		pk.setOutputBuffer(__p);

		// Three arguments follow, each as tag 2 and then the int, in the order skip, take, kind.
		pk.putByte((byte) 3);

		pk.putByte((byte) 2);
		pk.putInt(skip);

		pk.putByte((byte) 2);
		pk.putInt(take);

		pk.putByte((byte) 2);
		pk.putInt(kind);

		return __p;

	}

	public static int __unpackListNews(ResponseNode ret, NewsPage newsPage) {
		int rt = ret.getRetcode();
		if (rt != 0) {
			return rt;
		}
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(ret.getRspdata());

		try {
			rt = pk.getInt();
			do {
				if (pk.getByte() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				// A null newsPage gets a local instance that is filled and then dropped, so a
				// caller must pass one in to receive the page.
				if (newsPage == null) {
					newsPage = new NewsPage();
				}
				newsPage.unpackData(pk);
				return rt;
			} while (false);

		} catch (PackException e) {
		}

		return rt != 0 ? rt : -90006;
	}

	public int listNews(int skip, int take, int kind, NewsPage newsPage) {
		return listNews(skip, take, kind, newsPage, 10000, true);
	}

	public int listNews(int skip, int take, int kind, NewsPage newsPage,
			int timeout, boolean isAsync) {
		ResponseNode ret = invoke("NewsService", "listNews",
				__packListNews(skip, take, kind), timeout, isAsync);
		return __unpackListNews(ret, newsPage);
	}

	public static byte[] __packNewsDetail(long newsId) {
		MessagePacker pk = new MessagePacker();
		// The 2 covers the count byte and the single tag before newsId.
		byte[] __p = new byte[MessagePacker.sizeLong(newsId) + 2];
		pk.setOutputBuffer(__p);

		pk.putByte((byte) 1);

		pk.putByte((byte) 2);
		pk.putLong(newsId);

		return __p;

	}

	public static int __unpackNewsDetail(ResponseNode ret, NewsVO newsDetail) {
		int rt = ret.getRetcode();
		if (rt != 0) {
			return rt;
		}
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(ret.getRspdata());

		try {
			rt = pk.getInt();
			do {
				if (pk.getByte() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				// As in __unpackListNews, a null argument gets a local NewsVO the caller never
				// sees.
				if (newsDetail == null) {
					newsDetail = new NewsVO();
				}
				newsDetail.unpackData(pk);
				return rt;
			} while (false);

		} catch (PackException e) {
		}

		return rt != 0 ? rt : -90006;
	}

	public int newsDetail(long newsId, NewsVO newsDetail) {
		return newsDetail(newsId, newsDetail, 10000, true);
	}

	public int newsDetail(long newsId, NewsVO newsDetail, int timeout,
			boolean isAsync) {
		ResponseNode ret = invoke("NewsService", "newsDetail",
				__packNewsDetail(newsId), timeout, isAsync);
		return __unpackNewsDetail(ret, newsDetail);
	}

	public static byte[] __packListNewsGroup(int skip, int take) {
		MessagePacker pk = new MessagePacker();
		// The 3 covers the count byte and the two tags.
		byte[] __p = new byte[MessagePacker.sizeInt(skip) + 3
				+ MessagePacker.sizeInt(take)];
		pk.setOutputBuffer(__p);

		pk.putByte((byte) 2);

		pk.putByte((byte) 2);
		pk.putInt(skip);

		pk.putByte((byte) 2);
		pk.putInt(take);

		return __p;

	}

	public static int __unpackListNewsGroup(ResponseNode ret,
			NewsGroupPage newsGroup) {
		int rt = ret.getRetcode();
		if (rt != 0) {
			return rt;
		}
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(ret.getRspdata());

		try {
			rt = pk.getInt();
			do {
				if (pk.getByte() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				// A null newsGroup gets a local instance that is discarded after decoding.
				if (newsGroup == null) {
					newsGroup = new NewsGroupPage();
				}
				newsGroup.unpackData(pk);
				return rt;
			} while (false);

		} catch (PackException e) {
		}

		return rt != 0 ? rt : -90006;
	}

	public int listNewsGroup(int skip, int take, NewsGroupPage newsGroup) {
		return listNewsGroup(skip, take, newsGroup, 10000, true);
	}

	public int listNewsGroup(int skip, int take, NewsGroupPage newsGroup,
			int timeout, boolean isAsync) {
		ResponseNode ret = invoke("NewsService", "listNewsGroup",
				__packListNewsGroup(skip, take), timeout, isAsync);
		return __unpackListNewsGroup(ret, newsGroup);
	}

}
