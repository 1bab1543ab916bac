/*
 * Decodes image files into Bitmaps and keeps them in a static weak-keyed cache indexed by path, an
 * optional sub-key and the file's modification time. Every decodeFile overload funnels into the
 * five-argument version, which checks the cache first, then decodes either at full size (retrying
 * with more subsampling on out-of-memory) or scaled through ImageUtil, and stores each success.
 * Since the timestamp is part of the key, a modified file misses its old entries.
 */
package com.chinamobile.ysx.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.chinamobile.ysx.utils.StringUtil;

import java.io.File;
import java.util.WeakHashMap;

public class MyBitmapFactory {
    /**
     * Keys are held weakly and only by this map, so the garbage collector may drop any entry at
     * any time and callers must cope with a miss.
     */
    private static WeakHashMap<Key, Bitmap> cachedMap = new WeakHashMap<Key, Bitmap>();
    private final static String TAG = "MyBitmapFactory";
    static class Key {
        String path = null;
        String subKey = null;
        long timestamp = 0;

        public Key(String path, String key, long timestamp) {
            this.path = path;
            this.subKey = key;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            if(!(o instanceof Key)) return false;

            Key key = (Key) o;
            // A key matches only when path, sub-key and timestamp all match.
            return StringUtil.isSameString(path, key.path)
                    && StringUtil.isSameString(subKey, key.subKey)
                    && timestamp == key.timestamp;
        }

        @Override
        public int hashCode() {
            // Only the timestamp feeds the hash, which stays consistent with equals because equal
            // keys always share a timestamp.
            return (int) timestamp;
        }

        // Shared lookup key, reused to avoid allocating on every cache query
        private static Key flyWeightInstance = new Key(null, null, 0);
        /**
         * Overwrites and returns the one shared instance, so the result is valid only until the
         * next call; cacheBitmap stores fresh keys instead.
         */
        static Key getFlyweightInstance(String path, String key, long timestamp) {
            flyWeightInstance.path = path;
            flyWeightInstance.subKey = key;
            flyWeightInstance.timestamp = timestamp;
            return flyWeightInstance;
        }
    }

    public static Bitmap decodeFile(Context context, String pathName) {
        return decodeFile(context, pathName, false);
    }
    public static Bitmap decodeFile(Context context, String pathName, int area) {
        return decodeFile(context, pathName, area, false);
    }
    public static Bitmap decodeFile(Context context, String pathName, boolean cacheOnly) {
        // An area of -1 selects the full-size decode branch.
        return decodeFile(context, pathName, -1, cacheOnly);
    }
    public static Bitmap decodeFile(Context context, String pathName, int area, boolean cacheOnly) {
        return decodeFile(context, pathName, area, true, cacheOnly);
    }
    /**
     * With cache false the lookup and the store are both skipped, and cacheOnly then has no
     * effect.
     */
    public static Bitmap decodeFile(Context context, String pathName, int area, boolean cache, boolean cacheOnly) {

        if (StringUtil.isEmptyOrNull(pathName)) {
            return null;
        }
        File file = new File(pathName);
        if (!file.exists()) {
            return null;
        }
        // The modification time acts as a version, so a rewritten file gets a new key.
        long timestamp = file.lastModified();
        Bitmap result = null;
        if (cache) {
            result = getCachedBitmap(pathName, null, timestamp);
        }
        if (result == null) {
            // Only a cached bitmap was requested and none is available
            if (cache && cacheOnly) {
                return null;
            }
            // An area of zero or less means no scaling target.
            if (area <= 0) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 1;
                boolean needRetry = false;
                try {
                    do {
                        try {
                            result = BitmapFactory.decodeFile(pathName, opts);
                            needRetry = false;
                        } catch(OutOfMemoryError error) {
                            needRetry = true;
                            // Each out-of-memory failure raises the sample size by one, e.g. three
                            // failures then success decodes with inSampleSize 4; once it would
                            // exceed 32 the method gives up.
                            opts.inSampleSize += 1;
                            if (opts.inSampleSize > 32) {
                                return null;
                            }
                        } catch(Exception ex) {
                            return null;
                        }
                    } while(needRetry);
                } catch (Exception e) {
                    return null;
                }
            } else {
                Uri uri = Uri.fromFile(file);
                result = ImageUtil.translateImageAsSmallBitmapInArea(context, uri, area, false);
            }

            if (result != null && cache) {
                // Entries from this path always use a null sub-key.
                cacheBitmap(pathName, null, result, timestamp);
            }
        }

        return result;
    }

    public static void cacheBitmap(String path, String subKey, Bitmap bitmap, long timestamp) {
        // With neither path nor sub-key there is nothing to build a key from.
        if (path == null && subKey == null) {
            return;
        }

        if (bitmap != null) {
            cachedMap.put(new Key(path, subKey, timestamp), bitmap);
        }
    }

    public static Bitmap getCachedBitmap(String path, String subKey, long timestamp) {

        if (path == null && subKey == null) {
            return null;
        }
        Bitmap result = cachedMap.get(Key.getFlyweightInstance(path, subKey, timestamp));
        // A recycled bitmap can no longer be drawn, so its entry is evicted and reported as a
        // miss.
        if (result != null && result.isRecycled()) {
        	cachedMap.remove(Key.getFlyweightInstance(path, subKey, timestamp));
        	result = null;
        }

        return result;
    }
}
