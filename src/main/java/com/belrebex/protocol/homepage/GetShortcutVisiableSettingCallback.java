/*
 * Base for handlers of the GetShortcutVisiableSetting reply. __process creates a new
 * VisibleSetting, lets HomepageServiceClient.__unpackGetShortcutVisiableSetting fill it and return
 * a status, then calls process with both.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * __CALLBACK IDL__
 * process(int status, VisibleSetting resp)
 */
public abstract class GetShortcutVisiableSettingCallback implements ResponseHandler {

    protected abstract void process(int status, VisibleSetting resp);

    @Override
    public void __process(ResponseNode response) {
        VisibleSetting resp = new VisibleSetting();
        int status = HomepageServiceClient.__unpackGetShortcutVisiableSetting(response, resp);
        process(status, resp);
    }
}
