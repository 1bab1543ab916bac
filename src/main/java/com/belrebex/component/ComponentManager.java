/*
 * Lazily builds and hands out shared networking pieces through one static instance: a general
 * request queue, an image loader with its own queue and disk-backed image cache, a simple cache,
 * and a main-thread Handler. The queues are created from AppContext's Application, which must
 * already be set. stop() shuts both queues down and drops the instance, so the next getInstance()
 * starts a fresh manager with new queues.
 */
package com.belrebex.component;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.volley.Request;
import com.belrebex.component.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.belrebex.component.volley.toolbox.QueueFactory;
import com.belrebex.component.volley.toolbox.SimpleCache;
import com.belrebex.component.widget.magicimage.cache.ImageCache;

public class ComponentManager {
    private static ComponentManager instance;

    private Handler handler = new Handler(Looper.getMainLooper()); // 主线程Handler

    /**
     * 图片加载器
     */
    private ImageLoader requestQueue;
    private ImageCache imageCache;
    private RequestQueue defaultQueue;
    private SimpleCache cache;
    private RequestQueue secondaryQueue;

    private ComponentManager() {

    }

    public static ComponentManager getInstance() {
        if (null == instance) {
            instance = new ComponentManager();
        }
        return instance;
    }

    /**
     * On the first call this creates a dedicated image queue and, if it does not exist yet, the
     * image cache in the app cache directory, then wraps both in the loader. The queue is kept in
     * secondaryQueue so stop() can shut it down. A batched response delay of zero hands each image
     * response back without waiting to group it with others.
     */
    public ImageLoader getRequestQueue() {
        if (null == requestQueue) {
            Application application = AppContext.getApplication();
            RequestQueue mQueue = QueueFactory.newImageQueue();
            if (imageCache == null) {
                imageCache = ImageCache.create(application, CacheDirUtils.getCacheDir(application));
            }
            requestQueue = new ImageLoader(mQueue, imageCache);
            secondaryQueue = mQueue;
            requestQueue.setBatchedResponseDelay(0);
        }
        return requestQueue;
    }

    public void addRequest(Request request) {
        getDefaultQueue().add(request);
    }

    public SimpleCache getCache() {
        if (cache == null) {
            cache = new SimpleCache();
        }
        return cache;
    }

    /**
     * Returns null until getRequestQueue has created the cache.
     */
    public ImageCache getImageCache() {
        return imageCache;
    }

    private RequestQueue getDefaultQueue() {
        if (defaultQueue == null) {
            defaultQueue = QueueFactory.newRequestQueue(AppContext.getApplication());
        }
        return defaultQueue;
    }

    public void stop() {
        if (defaultQueue != null) {
            defaultQueue.stop();
            defaultQueue = null;
        }
        if (secondaryQueue != null) {
            secondaryQueue.stop();
            secondaryQueue = null;
        }
        instance = null;
    }

    public Handler getHandler() {
        return handler;
    }
}
