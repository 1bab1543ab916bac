/*
 * Base for UrlAction implementations; it keeps the action's content text and host callback for
 * subclasses and answers canHandle from isEnabled.
 */
package com.belrebex.core.common.action;

import android.app.Activity;

import com.belrebex.core.common.UrlAction;

public abstract class BaseAction implements UrlAction {

    protected String content;

    protected com.belrebex.core.common.ActionCallback host;

    public BaseAction(String content, com.belrebex.core.common.ActionCallback host) {
        this.content = content;
        this.host = host;
    }

    @Override
    public boolean canHandle(Activity activity) {
        return isEnabled(activity);
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract boolean isEnabled(Activity activity);


}
