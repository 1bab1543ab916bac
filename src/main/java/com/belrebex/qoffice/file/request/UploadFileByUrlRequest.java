/*
 * POSTs a local file's bytes to a caller-supplied URL and returns the "fileUrl" string from the
 * JSON reply. The content type comes from the file's MIME type, with application/octet-stream as
 * the fallback.
 */
package com.belrebex.qoffice.file.request;

import android.text.TextUtils;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.app.ServerJsonRequest;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.ServerUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileByUrlRequest extends ServerJsonRequest<String> {

    private String filePath;

    public UploadFileByUrlRequest(String url, String filePath, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The account query string is appended only for URLs on the app's own server. A URL
        // starting with ServerUrls.baseUrl gets it, for example, while a URL on any other host is
        // sent unchanged.
        super(Method.POST, url.startsWith(ServerUrls.baseUrl) ? url + AccountManager.getInstance().buildQueryString() : url, listener, errorListener);
        this.filePath = filePath;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole file is loaded into memory as the request body.
        return CacheDirUtils.readFile(filePath);
    }

    @Override
    protected void fillParams(Map params) {
    }

    @Override
    protected Map<String, String> buildParams() {
        return null;
    }

    @Override
    protected String parseData(String json) {
        return parseFileUrl(json);
    }

    protected String parseFileUrl(String json) {
        try {
            // If the reply is not valid JSON or has no "fileUrl" string, the stack trace is logged
            // and null is returned.
            return new JSONObject(json).getString("fileUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getBodyContentType() {
        String mimeType = CacheDirUtils.getMimeType(filePath);
        // A null or empty MIME type falls back to application/octet-stream.
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType;
        } else {
            return "application/octet-stream";
        }
    }

}
