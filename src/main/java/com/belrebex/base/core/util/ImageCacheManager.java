/*
 * Builds the Fresco pipeline configuration and can seed Fresco's disk cache from a local file.
 * cacheImageIfAbsent asks the pipeline, off the caller's thread, whether a URL is already on disk.
 * If not, copyToDiskCache stores the file's bytes under the key the pipeline would use to load
 * that URL, so a later load is served from disk. Both use Fresco's static pipeline, which must
 * already be initialized. The configuration from getPipelineConfig installs the key factory that
 * produces those keys.
 */
package com.belrebex.base.core.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallbacks;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.component.AppContext;
import com.belrebex.component.concurrent.thread.Logger;
import com.belrebex.component.util.CacheDirUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCacheManager {

    private final static int maxMemory = (int) Runtime.getRuntime().maxMemory();
    /**
     * A quarter of the heap limit in bytes, used for both the bitmap cache and its eviction queue:
     * a 512 MB limit gives 134217728.
     */
    public final static int memoryCacheSize = maxMemory / 4;

    public static void cacheImageIfAbsent(final String effectUrl, final String filepath, final ImageRequest.CacheChoice cacheChoice) {
        // With a null or empty URL or path, nothing is checked or copied.
        if (TextUtils.isEmpty(effectUrl) || TextUtils.isEmpty(filepath)) {
            return;
        }

        Fresco.getImagePipeline().isInDiskCache(Uri.parse(effectUrl)).subscribe(new BaseDataSubscriber<Boolean>() {

            @Override
            protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                // Only the final result is acted on, and intermediate results are ignored.
                if (!dataSource.isFinished()) {
                    return;
                }

                // A result of true means the URL is already cached, so nothing is copied.
                if (!dataSource.getResult()) {
                    copyToDiskCache(effectUrl, filepath, cacheChoice);
                }
            }

            // A failed lookup copies nothing.
            @Override
            protected void onFailureImpl(DataSource<Boolean> dataSource) {
            }
        }, Logger.INSTANCE.getExecutor());
    }

    private static void copyToDiskCache(String effectUrl, String filepath, ImageRequest.CacheChoice cacheChoice) {
        ImageRequest imageRequest = ImageRequest.fromUri(effectUrl);

        ImagePipelineFactory pipelineFactory = Fresco.getImagePipelineFactory();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        CacheKeyFactory cacheKeyFactory = imagePipeline.getCacheKeyFactory();
        // The key comes from the pipeline's own key factory with no caller context, so it matches
        // the key used when the URL is later loaded. With ImageCacheKeyFactory installed, the key
        // follows that factory's URL mapping.
        CacheKey cacheKey = cacheKeyFactory.getEncodedCacheKey(imageRequest, null);

        File originFile = null;
        InputStream is = null;
        try {
            originFile = new File(filepath);
            // A missing file returns silently, and the finally block then has no stream to close.
            if (!originFile.exists()) {
                return;
            }
            is = new FileInputStream(originFile);

            // SMALL selects the small-image cache. Any other choice, null included, goes to the
            // main cache.
            FileCache fileCache = (ImageRequest.CacheChoice.SMALL == cacheChoice)
                    ? pipelineFactory.getSmallImageFileCache()
                    : pipelineFactory.getMainFileCache();
            // WriterCallbacks.from copies the stream into the cache entry during insert, so the
            // stream can be closed afterwards in finally.
            fileCache.insert(cacheKey, WriterCallbacks.from(is));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static ImagePipelineConfig pipelineConfig;

    /**
     * Built on the first call and reused, so later calls return the same object whatever context
     * they pass.
     */
    public static ImagePipelineConfig getPipelineConfig(Context context) {
        if (null == pipelineConfig) {
            pipelineConfig = buildPipelineConfig(context);
        }

        return pipelineConfig;
    }

    private static ImagePipelineConfig buildPipelineConfig(Context context) {
        // The arguments are max cache bytes, max entries, max eviction-queue bytes, max
        // eviction-queue entries and max bytes per entry. Only the two byte totals are bounded.
        final MemoryCacheParams params = new MemoryCacheParams(memoryCacheSize, Integer.MAX_VALUE, memoryCacheSize,
                                                               Integer.MAX_VALUE, Integer.MAX_VALUE);

        @SuppressWarnings("deprecation")
        Supplier<MemoryCacheParams> memoryCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return params;
            }
        };

        // Small-image disk cache in the app cache folder: 50 MB normally, 10 MB on low disk space
        // and 5 MB on very low disk space.
        DiskCacheConfig smallImageCacheConfig = DiskCacheConfig.newBuilder(AppContext.getApplication())
                                                               .setBaseDirectoryPath(new File(CacheDirUtils.getCacheDir(context)))
                                                               .setBaseDirectoryName("fresco_img_small")
                                                               .setMaxCacheSize(50 * ByteConstants.MB)
                                                               .setMaxCacheSizeOnLowDiskSpace(10 * ByteConstants.MB)
                                                               .setMaxCacheSizeOnVeryLowDiskSpace(
                                                                       5 * ByteConstants.MB).build();
        // Main disk cache in the same folder: 50 MB normally, 30 MB on low disk space and 10 MB on
        // very low disk space.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(AppContext.getApplication())
                                                         .setBaseDirectoryPath(new File(CacheDirUtils.getCacheDir(context)))
                                                         .setBaseDirectoryName("fresco_img")
                                                         .setMaxCacheSize(50 * ByteConstants.MB)
                                                         .setMaxCacheSizeOnLowDiskSpace(30 * ByteConstants.MB)
                                                         .setMaxCacheSizeOnVeryLowDiskSpace(
                                                                 10 * ByteConstants.MB).build();

        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                                                                 .setBitmapMemoryCacheParamsSupplier(
                                                                         memoryCacheParamsSupplier)
                                                                 .setMainDiskCacheConfig(
                                                                         diskCacheConfig)
                                                                 .setSmallImageDiskCacheConfig(smallImageCacheConfig);
        // Installs the custom key factory, so the cache keys Fresco uses, and the keys
        // copyToDiskCache builds, go through getCacheKeyUrl.
        builder.setCacheKeyFactory(ImageCacheKeyFactory.getInstance());

        builder.setDownsampleEnabled(true);
        return builder.build();
    }

}
