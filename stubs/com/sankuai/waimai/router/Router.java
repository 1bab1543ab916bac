package com.sankuai.waimai.router;

import android.content.Context;

import com.sankuai.waimai.router.annotation.RouterService;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Stand-in for WMRouter's Router (Meituan WMRouter, not on Maven Central). Services: the
 * implementations of an interface are listed in META-INF/services/&lt;interface name&gt; (the
 * java.util.ServiceLoader format) and the one whose @RouterService names the interface and the key
 * is returned, a new instance per call; null when none is registered. Uris: the root handler given
 * to init opens them as activity intents.
 */
public class Router {

    private static DefaultRootUriHandler rootHandler;

    public static void init(DefaultRootUriHandler handler) {
        rootHandler = handler;
    }

    /** The handler given to init, or one over the request's context when init has not run. */
    public static DefaultRootUriHandler getRootHandler(Context context) {
        return rootHandler != null ? rootHandler : new DefaultRootUriHandler(context);
    }

    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        Iterator<I> services = ServiceLoader.load(clazz, clazz.getClassLoader()).iterator();
        while (services.hasNext()) {
            I service;
            try {
                service = services.next();
            } catch (ServiceConfigurationError e) {
                // A listed class that is not in this build has no registration to offer.
                continue;
            }
            RouterService annotation = service.getClass().getAnnotation(RouterService.class);
            if (annotation != null && Arrays.asList(annotation.interfaces()).contains(clazz)
                    && Arrays.asList(annotation.key()).contains(key)) {
                return (T) service;
            }
        }
        return null;
    }

    public static void startUri(Context context, String uri) {
        new DefaultUriRequest(context, uri).start();
    }
}
