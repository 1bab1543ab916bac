/*
 * Uploads an avatar by POSTing the raw bytes of a local file as an application/octet-stream body
 * to the avatar upload endpoint, with the account query string on the URL. The server's reply is
 * discarded, so the listener gets null on success.
 */
package com.belrebex.qoffice.file.request;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.app.ServerJsonRequest;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.ServerUrls;

import java.util.Map;

public class UploadAvatarRequest extends ServerJsonRequest<Void> {

    /**
     * The file is read only when getBody runs, so it must still exist when the request is sent,
     * not just when the request is built.
     */
    private String filePath;

    public UploadAvatarRequest(String filePath, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ServerUrls.baseUrl + "sfs/upload/avatar" + AccountManager.getInstance().buildQueryString(), listener, errorListener);
        this.filePath = filePath;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return CacheDirUtils.readFile(filePath);
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    protected void fillParams(Map params) {
    }

    @Override
    protected Map<String, String> buildParams() {
        return null;
    }

    @Override
    protected Void parseData(String json) {
        return parseVoid(json);
    }

    protected Void parseVoid(String json){
        return null;
    }
}
