/*
 * Fresco cache-key factory used as a lazily created singleton. It keys cached images by the URL
 * that CacheDirUtils.getCacheKeyUrl derives from the source, so sources that map to the same
 * string share cache entries.
 */
package com.belrebex.base.core.util;

import android.net.Uri;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.belrebex.component.util.CacheDirUtils;

public class ImageCacheKeyFactory extends DefaultCacheKeyFactory {

    private static ImageCacheKeyFactory instance;

    protected ImageCacheKeyFactory() {
    }

    public static synchronized ImageCacheKeyFactory getInstance() {
        if (instance == null) {
            instance = new ImageCacheKeyFactory();
        }
        return instance;
    }

    @Override
    public Uri getCacheKeySourceUri(Uri sourceUri) {
        return Uri.parse(CacheDirUtils.getCacheKeyUrl(sourceUri));
    }
}
