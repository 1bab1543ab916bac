/*
 * Creates and starts the two Volley queues the app uses. The image queue routes each request by
 * the prefix of its URL: it reads local files or grabs video frames on Volley's network thread,
 * and sends all other URLs over HTTP.
 */
package com.belrebex.component.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.volley.RequestQueue;
import com.belrebex.component.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Builds and starts the app's two queues: the default one, with Volley's disk cache, and the
 * image one, without it (images have their own cache). The image queue also serves the keys of
 * local pictures ("local:" + path + "_" + version) and video frames ("video:" + path) from the
 * device instead of the network.
 */
public class QueueFactory {

    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // start launches Volley's cache and network threads; a queue that is never started never
        // runs the requests added to it.
        queue.start();
        return queue;
    }

    public static RequestQueue newImageQueue() {
        final Network http = new BasicNetwork(new HurlStack());
        // With NoCache every request reaches performRequest, so local files and video frames are
        // read again each time rather than kept by Volley's cache.
        RequestQueue queue = new RequestQueue(new NoCache(), new Network() {
            @Override
            public NetworkResponse performRequest(Request<?> request) throws com.android.volley.VolleyError {
                String url = request.getUrl();
                if (url.startsWith("local:")) {
                    // The path ends at the last underscore, so underscores inside the path
                    // survive: "local:/sdcard/a_b.jpg_3" gives "/sdcard/a_b.jpg". Math.max stops
                    // the end from falling before the start when there is no underscore, which
                    // would make substring throw.
                    String path = url.substring("local:".length(), Math.max("local:".length(), url.lastIndexOf('_')));
                    byte[] data = CacheDirUtils.readFile(path);
                    if (data == null) {
                        // Thrown as the app's error type, which Volley then delivers to the
                        // request's error listener.
                        throw new VolleyError("cannot read " + path);
                    }
                    return new NetworkResponse(data);
                } else if (url.startsWith("video:")) {
                    Bitmap frame = ThumbnailUtils.createVideoThumbnail(url.substring("video:".length()),
                            MediaStore.Images.Thumbnails.MINI_KIND);
                    if (frame == null) {
                        throw new VolleyError("no frame in " + url);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The frame is encoded back to bytes because a NetworkResponse only carries
                    // bytes.
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                    return new NetworkResponse(out.toByteArray());
                }
                return http.performRequest(request);
            }
        });
        queue.start();
        return queue;
    }
}
