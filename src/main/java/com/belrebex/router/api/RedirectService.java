/*
 * Declares two redirect entries, each taking a Context and a uri; one general, one for web links.
 */
package com.belrebex.router.api;

import android.content.Context;

/**
 * 通用链接重定向
 */
public interface RedirectService {
    /**
     * 通用链接重定向
     */
    void commonRedirect(Context context, String uri);

    void commonWebRedirect(Context context, String uri);
}
