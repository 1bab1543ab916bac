/*
 * Downloads a URL with an uncached GET and hands the raw response bytes to the listener; any
 * status other than 200 becomes an error that carries the status code and a localized server-error
 * message.
 */
package com.belrebex.qoffice.file.request;

import com.belrebex.component.AppContext;
import com.android.volley.NetworkResponse;
import com.belrebex.component.volley.Request;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.mail.R;

public class FileDownloadRequest extends Request<byte[]> {

    private Response.Listener<byte[]> listener;
    
    public FileDownloadRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        // With caching off, every call fetches fresh bytes from the server.
        setShouldCache(false);
        this.listener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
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
        // The body is passed on unchanged, including an empty array for a 200 with no content.
        listener.onResponse(response);
    }
}
