/* Stand-in for Glide 4.x (its AndroidX dependencies are not served): loads the file path or URL off the main thread, decodes it with BitmapFactory, sets it on the ImageView on the main thread and tells the RequestListener. No caching. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<R> {
    private static final ExecutorService loader = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "glide-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final String model;
    private RequestListener<R> listener;

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    /**
     * The options are ignored here, unlike Glide, which applies them to the request.
     */
    public RequestBuilder<R> apply(RequestOptions options) {
        return this;
    }

    public RequestBuilder<R> listener(RequestListener<R> listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Target<R> into(final ImageView view) {
        final Target<R> target = new Target<R>() {
        };
        final Handler main = new Handler(Looper.getMainLooper());
        final boolean remote = model != null && (model.startsWith("http://") || model.startsWith("https://"));
        loader.execute(() -> {
            Bitmap bitmap = null;
            String error = null;
            try (InputStream in = open(remote)) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) error = "Cannot decode " + model;
            } catch (IOException | RuntimeException e) {
                error = e.toString();
            }
            final Bitmap loaded = bitmap;
            final String failure = error;
            main.post(() -> {
                if (loaded == null) {
                    if (listener != null) listener.onLoadFailed(new GlideException(failure), model, target, true);
                    return;
                }
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), loaded);
                if (listener == null || !listener.onResourceReady((R) drawable, model, target, remote ? DataSource.REMOTE : DataSource.LOCAL, true)) {
                    view.setImageDrawable(drawable);
                }
            });
        });
        return target;
    }

    private InputStream open(boolean remote) throws IOException {
        if (model == null) throw new IOException("No model");
        if (!remote) return new FileInputStream(new File(model.startsWith("file://") ? model.substring(7) : model));
        HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + model);
        }
        return connection.getInputStream();
    }
}
