/*
 * Turns an update check response into plain values. __process creates empty holders and lets
 * IMLoginClient.__unpackUpdateCheck fill them and return a result code. It then calls the
 * subclass's process with that code and the unwrapped status, version and URL.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UpdateCheckCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        IntHolder status = new IntHolder();
        StringHolder updateToVersion = new StringHolder();
        StringHolder appUrl = new StringHolder();
        int ret = IMLoginClient.__unpackUpdateCheck(res, status, updateToVersion, appUrl);
        process(ret, status.getValue(), updateToVersion.getValue(), appUrl.getValue());
    }

    protected abstract void process(int ret, int status, String updateToVersion, String appUrl);
}
