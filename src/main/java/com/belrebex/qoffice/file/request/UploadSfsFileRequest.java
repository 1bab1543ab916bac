/*
 * Uploads a local file's bytes to the file upload endpoint and returns the "fileUrl" field of the
 * JSON reply. The URL is built from the base, the path, the account query string and the caller's
 * extra query, joined as they are.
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

public class UploadSfsFileRequest extends ServerJsonRequest<String> {
    
    private String filePath;

    public UploadSfsFileRequest(String filePath, String extraQuery, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // extraQuery is appended with no separator added, and a null value would put the text
        // "null" into the URL.
        super(Method.POST, ServerUrls.baseUrl + "sfs/upload/file" + AccountManager.getInstance().buildQueryString() + extraQuery, listener, errorListener);
        this.filePath = filePath;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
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
            return new JSONObject(json).getString("fileUrl");
        } catch (JSONException e) {
            // A reply that cannot be parsed is logged and produces null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getBodyContentType() {
       String mimeType = CacheDirUtils.getMimeType(filePath);
        if (!TextUtils.isEmpty(mimeType) && !"file/*".equals(mimeType)) {
            return mimeType;
        } else {
            return "application/octet-stream";
        }
    }

}
