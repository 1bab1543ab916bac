/*
 * Issues an uncached GET to a URL and tells the listener only whether the server returned a
 * non-empty body; any status other than 200 becomes an error.
 */
package com.belrebex.qoffice.file.request;

import com.belrebex.component.AppContext;
import com.android.volley.NetworkResponse;
import com.belrebex.component.volley.Request;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.mail.R;

public class FileCheckRequest extends Request<byte[]> {

    /**
     * Typed as Boolean rather than the byte[] result type, so deliverResponse converts the raw
     * body before calling it.
     */
    private Response.Listener<Boolean> listener;

    public FileCheckRequest(String url, Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        setShouldCache(false);
        this.listener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Only exactly 200 succeeds; a 204 or 206, for example, goes to the error listener with
        // the status copied into error.code and a localized server-error message.
        if (response.statusCode == 200) {
            return Response.success(response.data, null);
        } else {
            VolleyError error = new VolleyError(AppContext.getApplication().getResources().getString(R.string.server_error));
            error.code = response.statusCode;
            return Response.error(error);
        }
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // A 200 with an empty body yields false, and any bytes at all yield true.
        listener.onResponse(response.length != 0);
    }
}
