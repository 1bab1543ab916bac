/*
 * Sends a DELETE to the avatar delete endpoint, with the account manager's query string appended
 * to the URL, and reports success to the listener with no payload.
 */
package com.belrebex.qoffice.file.request;

import com.belrebex.component.volley.Response;
import com.belrebex.qoffice.app.ServerJsonRequest;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.ServerUrls;

import java.util.Map;

public class DeleteAvatarRequest extends ServerJsonRequest<Void> {

    public DeleteAvatarRequest(Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(Method.DELETE, ServerUrls.baseUrl + "sfs/delete/avatar" + AccountManager.getInstance().buildQueryString(), listener, errorListener);
    }

    @Override
    protected void fillParams(Map params) {
    }

    @Override
    protected Map<String, String> buildParams() {
        // No form parameters are sent; only the query string on the URL goes with the request.
        return null;
    }

    @Override
    protected Void parseData(String json) {
        // Any response body is ignored, so the listener always receives null.
        return parseVoid(json);
    }

    protected Void parseVoid(String json){
        return null;
    }
}
