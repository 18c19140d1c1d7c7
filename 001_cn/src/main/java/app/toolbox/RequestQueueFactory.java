package app.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Builds and starts a Volley request queue as Volley.newRequestQueue does on API 9 and up:
 * HttpURLConnection and a disk cache in the app's cache folder. (Volley's own factory also links
 * the Apache HttpClient stack, which the platform no longer carries.)
 */
public class RequestQueueFactory {

    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
