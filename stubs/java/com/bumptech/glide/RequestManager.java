/* Stand-in for Glide 4.x (its AndroidX dependencies are not served): loads the file path or URL off the main thread, decodes it with BitmapFactory, sets it on the ImageView on the main thread and tells the RequestListener. No caching. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(context, model);
    }
}
