/*
 * Lazily builds one RequestQueue on the first get() and returns it on every later call.
 * synchronized stops two threads from each building their own.
 */
package app.weather.support;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue. Each queue starts its own dispatcher threads, which run until it is
 * stopped, so every request goes through this one, made on the application context.
 */
public final class SharedRequestQueue {

    private static RequestQueue queue;

    private SharedRequestQueue() {
    }

    public static synchronized RequestQueue get(Context context) {
        if (queue == null) {
            // Only the first caller's context is used, reduced to the application context so that
            // no Activity is retained.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
