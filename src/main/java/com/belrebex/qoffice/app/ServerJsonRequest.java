/*
 * Base for Volley requests to the app server. Subclasses supply the form parameters, the body
 * parameters and the conversion of response text into a T. The raw response is read as gzip when
 * isEncrypted returns true and as UTF-8 otherwise. It is then checked against the server's JSON
 * code, success and msg fields before parseData runs. Caching is switched off in the constructor,
 * so every request reaches the network.
 */
package com.belrebex.qoffice.app;

import android.text.TextUtils;

import com.belrebex.base.core.util.GzipUtils;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.belrebex.component.volley.Request;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.mail.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class ServerJsonRequest<T> extends Request<T> {
    private Response.Listener<T> listener;

    public ServerJsonRequest(int method, String url,
                             Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        setShouldCache(false);
        this.listener = listener;
    }

    /**
     * Subclasses override this to return true when the server sends gzip-compressed bodies. The
     * default reads plain UTF-8.
     */
    protected boolean isEncrypted() {
        return false;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        VolleyError error = null;
        String result = null;
        // A missing or empty body, or one whose decoding fails or yields empty text, ends at the
        // final Response.error. That error carries the decode exception, or null when there was
        // simply nothing to read.
        if (data != null && data.length > 0) {
            if (isEncrypted()) {
                try {
                    result = GzipUtils.decompress(data);
                } catch (Exception e) {
                    error = new VolleyError(e);
                }
            } else {
                try {
                    result = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    error = new VolleyError(e);
                }
            }
            if (!TextUtils.isEmpty(result)) {
                if (response.statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        boolean success = jsonObject.getBoolean("success");
                        // Failure needs both a code other than 200 and success false. For example,
                        // code 500 with success true, or code 200 with success false, still
                        // reaches parseData.
                        if (code != 200 && !success) {
                            String msg = jsonObject.optString("msg");
                            return Response.error(!TextUtils.isEmpty(msg)
                                    ? new VolleyError(msg)
                                    : new VolleyError(AppContext.getApplication().getResources().getString(R.string.server_error)));
                        }
                    } catch (Throwable e) {
                        // a body without the expected status fields is treated as success
                    }
                    // The cache entry is null, so Volley stores nothing for this response.
                    return Response.success(parseData(result),
                            null);

                } else {
                    // A non-200 status with a JSON body holding code and msg gives an error
                    // carrying that code and the message, or the server_error text when msg is
                    // empty. A body that does not parse, or lacks either field, gives server_error
                    // with no code set.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        error = !TextUtils.isEmpty(msg)
                                ? new VolleyError(msg)
                                : new VolleyError(AppContext.getApplication().getResources().getString(R.string.server_error));
                        error.code = code;
                    } catch (Exception e) {
                        error = new VolleyError(AppContext.getApplication().getResources().getString(R.string.server_error));
                    }
                }

            }
        }

        return Response.error(error);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Built fresh on each call from fillParams, so each request starts from an empty map.
        HashMap<String, String> params = new HashMap<String, String>();
        fillParams(params);
        return params;
    }

    /**
     * Because the type is text/plain, getBody takes its JSON branch. A subclass that returns the
     * form-urlencoded type here switches getBody to encodeParameters.
     */
    @Override
    public String getBodyContentType() {
        return "text/plain";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = buildParams();
        if (params != null && params.size() > 0) {
            if ("application/x-www-form-urlencoded".equals(getBodyContentType())) {
                return encodeParameters(params, "UTF-8");
            } else {
                String jsonString = GsonUtils2.mapToJson(params);
                // getBytes without an argument uses the platform default charset.
                return jsonString.getBytes();
            }
        }
        // When buildParams returns null or an empty map, the request is sent with no body.
        return null;
    }

    protected abstract T parseData(String data);

    protected abstract void fillParams(Map<String, String> params);

    // params serialized into the request body
    protected abstract Map<String, String> buildParams();
}
